/*
 * Implements the work list calls over the inherited ApiHelper. The task list is requested by POST
 * and parsed into one WorkListDataBean. Subjects are requested by GET and parsed as a JSON array
 * into a list. Both methods drop results and failures once the inherited isDestory flag is set, so
 * the UI callback is not invoked after that.
 */
package com.ixleto.student.mvp.model.api.work;

import cn.belmeria.android.base.net.ApiHelper;
import cn.belmeria.android.base.prefer.PreferencesHelper;

import com.alibaba.fastjson.JSON;
import com.ixleto.common.mvp.base.BaseModel;
import com.ixleto.common.mvp.model.bean.SubjectListBean;
import com.ixleto.common.mvp.model.bean.data.WorkListDataBean;

import java.util.List;

import javax.inject.Inject;

import org.xutils.http.RequestParams;

public class WorkListModelImp extends BaseModel implements IWorkListModel {
    @Inject
    public WorkListModelImp(PreferencesHelper preferencesHelper, ApiHelper apiHelper) {
        super(preferencesHelper, apiHelper);
    }

    @Override
    public void readTaskTopListData(RequestParams params, final DataCallbackToUi<WorkListDataBean> callbackToUi) {
        // The URL that is hit comes from the params passed in. This method only chooses POST and
        // the reply type.
        apiHelper.postData(params, false, new ApiHelper.ApiCallback() {
            @Override
            public void onRequestSuccess(String result) {
                if (!isDestory) {
                    WorkListDataBean bean = JSON.parseObject(result, WorkListDataBean.class);
                    callbackToUi.onSuccess(bean);
                }
            }

            @Override
            public void onRequestFailed(int code, String message) {
                if (!isDestory) {
                    callbackToUi.onFail(code, message);
                }
            }

            @Override
            public void onRefreshTokenSuccess() {

            }
        });
    }

    @Override
    public void readSubjectListData(RequestParams params, final DataCallbackToUi<List<SubjectListBean>> callbackToUi) {
        apiHelper.getData(params, false, new ApiHelper.ApiCallback() {
            @Override
            public void onRequestSuccess(String result) {
                if (!isDestory) {
                    // Unlike the task list, this reply must be a JSON array, with each element
                    // mapped in order to one SubjectListBean.
                    List<SubjectListBean> list = JSON.parseArray(result, SubjectListBean.class);
                    callbackToUi.onSuccess(list);
                }
            }

            @Override
            public void onRequestFailed(int code, String message) {
                if (!isDestory) {
                    callbackToUi.onFail(code, message);
                }
            }

            @Override
            public void onRefreshTokenSuccess() {

            }
        });
    }
}
