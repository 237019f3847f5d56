/*
 * Model that fetches the subject list through ApiHelper and parses it into SubjectListBean objects
 * for the UI. It takes both a PreferencesHelper and an ApiHelper and passes them up to BaseModel,
 * but only apiHelper is used here. Callbacks are dropped once isDestory is set.
 */
package com.ixleto.student.mvp.model.api.errorcollect;

import cn.belmeria.android.base.net.ApiHelper;
import cn.belmeria.android.base.prefer.PreferencesHelper;

import com.alibaba.fastjson.JSON;
import com.ixleto.common.mvp.base.BaseModel;
import com.ixleto.common.mvp.base.IModel;
import com.ixleto.common.mvp.model.bean.SubjectListBean;

import java.util.List;

import javax.inject.Inject;

import org.xutils.http.RequestParams;

public class SubjectModelImp extends BaseModel implements ISubjectModel {

    @Inject
    public SubjectModelImp(PreferencesHelper preferencesHelper, ApiHelper apiHelper) {
        super(preferencesHelper, apiHelper);
    }

    @Override
    public void readSubjectListData(RequestParams params, final IModel.DataCallbackToUi<List<SubjectListBean>> callbackToUi) {

        // Unlike the error-question models, this calls getData rather than postData.
        apiHelper.getData(params, false, new ApiHelper.ApiCallback() {
            @Override
            public void onRequestSuccess(String result) {
                if (!isDestory) {
                    // The parsed list is returned without background images;
                    // StuDataProvider.getSubjectListBean can assign them afterwards.
                    List<SubjectListBean> subjectListBeans = JSON.parseArray(result, SubjectListBean.class);
                    callbackToUi.onSuccess(subjectListBeans);
                }
            }

            @Override
            public void onRequestFailed(int errorCode, String msg) {
                // Failures are forwarded with code and message, unless isDestory is already set.
                if (!isDestory) {
                    callbackToUi.onFail(errorCode, msg);
                }
            }

            @Override
            public void onRefreshTokenSuccess() {

            }
        });
    }

}
