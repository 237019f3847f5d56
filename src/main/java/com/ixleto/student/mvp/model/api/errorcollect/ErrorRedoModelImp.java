/*
 * Model that posts the result of a redone error question through ApiHelper and reports to the UI
 * only whether the request succeeded.
 */
package com.ixleto.student.mvp.model.api.errorcollect;

import cn.belmeria.android.base.net.ApiHelper;

import com.ixleto.common.mvp.base.BaseModel;
import com.ixleto.common.mvp.base.IModel;

import javax.inject.Inject;

import org.xutils.http.RequestParams;

public class ErrorRedoModelImp extends BaseModel implements IErrorRedoModel {

    @Inject
    public ErrorRedoModelImp(ApiHelper apiHelper) {
        super(apiHelper);
    }

    @Override
    public void submitResult(RequestParams params, final IModel.DataCallbackToUi<Boolean> callbackToUi) {

        apiHelper.postData(params, false, new ApiHelper.ApiCallback() {
            @Override
            public void onRequestSuccess(String result) {
                if (!isDestory) {
                    // The response body is ignored: any success reply becomes true, and nothing is
                    // delivered once isDestory is set.
                    callbackToUi.onSuccess(true);
                }
            }

            @Override
            public void onRequestFailed(int errorCode, String msg) {
                // Failures pass ApiHelper's error code and message through unchanged.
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
