/*
 * Handles the reply to a request for a verification code on ForgetPasswordActivity. Success only
 * shows a toast that the code was sent (验证码已发送), and error shows the handler's message. Neither
 * case changes the screen's state or moves it on.
 */
package com.ixleto.student.ui.login;

import android.app.Activity;

import com.ixleto.student.entity.BaseResponse;
import com.ixleto.student.http.JsonHttpResponseHandler4Activity;

import org.apache.http.Header;

class ForgetSendCodeCallback extends JsonHttpResponseHandler4Activity<BaseResponse> {

    private final ForgetPasswordActivity activity;

    ForgetSendCodeCallback(ForgetPasswordActivity activity, Class<BaseResponse> responseClass, Activity context) {
        super(responseClass, context);
        this.activity = activity;
    }

    @Override
    protected void onSuccess(int statusCode, Header[] headers, BaseResponse response) {
        activity.showToast("验证码已发送");
    }

    @Override
    protected void onError(int statusCode, Header[] headers, BaseResponse errorResponse, String msg,
                           Throwable error) {
        activity.showToast(msg);
    }
}
