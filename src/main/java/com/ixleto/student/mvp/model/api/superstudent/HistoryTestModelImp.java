/*
 * Fetches the history test list. readTestListData posts the given request through the inherited
 * apiHelper and, on success, parses the response text with fastjson into an XbTestInfoDataBean for
 * the UI callback. Failures pass their code and message through unchanged, and both outcomes are
 * dropped once the inherited isDestory flag is set, so no callback reaches a torn-down view.
 */
package com.ixleto.student.mvp.model.api.superstudent;

import cn.belmeria.android.base.net.ApiHelper;
import cn.belmeria.android.base.prefer.PreferencesHelper;

import com.alibaba.fastjson.JSON;
import com.ixleto.common.mvp.base.BaseModel;
import com.ixleto.common.mvp.model.bean.superstudent.XbTestInfoDataBean;

import javax.inject.Inject;

import org.xutils.http.RequestParams;

public class HistoryTestModelImp extends BaseModel implements IHistoryTestModel {
    @Inject
    public HistoryTestModelImp(PreferencesHelper preferencesHelper, ApiHelper apiHelper) {
        super(preferencesHelper, apiHelper);
    }

    @Override
    public void readTestListData(RequestParams params, final DataCallbackToUi<XbTestInfoDataBean> callbackToUi) {
        apiHelper.postData(params, false, new ApiHelper.ApiCallback() {
            @Override
            public void onRequestSuccess(String result) {
                if(!isDestory){
                    // There is no try/catch here, so malformed JSON throws out of this success
                    // callback instead of reaching onFail.
                    XbTestInfoDataBean bean = JSON.parseObject(result,XbTestInfoDataBean.class);
                    callbackToUi.onSuccess(bean);
                }
            }

            @Override
            public void onRequestFailed(int code, String message) {
                if(!isDestory){
                    callbackToUi.onFail(code,message);
                }
            }

            @Override
            public void onRefreshTokenSuccess() {

            }
        });
    }
}
