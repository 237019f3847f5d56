/*
 * Model that posts error-question requests through the shared ApiHelper and hands the result to a
 * UI callback. readRecentErrorList parses the response as a JSON array of ErrorQuesBean, and
 * readErrorNum parses it as a single ErrorNumBean. Both forward failures with their error code and
 * message. Both drop every callback once the inherited isDestory flag is set, so a released screen
 * gets no updates. The request target is whatever the caller put into params.
 */
package com.ixleto.student.mvp.model.api.errorcollect;

import cn.belmeria.android.base.net.ApiHelper;

import com.alibaba.fastjson.JSON;
import com.ixleto.common.mvp.base.BaseModel;
import com.ixleto.common.mvp.base.IModel;
import com.ixleto.student.mvp.model.bean.ErrorNumBean;
import com.ixleto.student.mvp.model.bean.ErrorQuesBean;

import java.util.List;

import javax.inject.Inject;

import org.xutils.http.RequestParams;

public class ErrorQuesModelImp extends BaseModel implements IErrorQuesModel {

    @Inject
    public ErrorQuesModelImp(ApiHelper apiHelper) {
        super(apiHelper);
    }

    @Override
    public void readRecentErrorList(RequestParams params, final IModel.DataCallbackToUi<List<ErrorQuesBean>> callbackToUi) {

        apiHelper.postData(params, false, new ApiHelper.ApiCallback() {
            @Override
            public void onRequestSuccess(String result) {
                if (!isDestory) {
                    // fastjson's parseArray maps each array element to an ErrorQuesBean. A
                    // malformed body throws inside this callback, so onSuccess is not reached.
                    List<ErrorQuesBean> errorQuesBeans = JSON.parseArray(result, ErrorQuesBean.class);
                    callbackToUi.onSuccess(errorQuesBeans);
                }
            }

            @Override
            public void onRequestFailed(int errorCode, String msg) {
                // Failures are also suppressed after isDestory is set, so callers get no reply of
                // either kind once the model is destroyed.
                if (!isDestory) {
                    callbackToUi.onFail(errorCode, msg);
                }
            }

            @Override
            public void onRefreshTokenSuccess() {

            }
        });
    }

    @Override
    public void readErrorNum(RequestParams params, final IModel.DataCallbackToUi<ErrorNumBean> callbackToUi) {

        apiHelper.postData(params, false, new ApiHelper.ApiCallback() {
            @Override
            public void onRequestSuccess(String result) {
                if (!isDestory) {
                    // parseObject builds one ErrorNumBean from a JSON object; fields missing from
                    // the response keep their default values.
                    ErrorNumBean errorNumBean = JSON.parseObject(result, ErrorNumBean.class);
                    callbackToUi.onSuccess(errorNumBean);
                }
            }

            @Override
            public void onRequestFailed(int errorCode, String msg) {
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
