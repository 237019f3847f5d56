/*
 * Receives the server's answer to a request for a code for the new phone number and reports it on
 * ChangePhoneActivity. Success shows a fixed sent notice, and failure shows the given message.
 */
package com.ixleto.student.ui.me;

import android.app.Activity;

import com.ixleto.student.entity.BaseResponse;
import com.ixleto.student.http.JsonHttpResponseHandler4Activity;

import org.apache.http.Header;

/**
 * The code for the new phone number was sent, or why not.
 */
class PhoneCodeSendHandler extends JsonHttpResponseHandler4Activity<BaseResponse> {

    /**
     * The screen whose showMessage receives every outcome.
     */
    private final ChangePhoneActivity activity;

    PhoneCodeSendHandler(ChangePhoneActivity activity, Class<BaseResponse> responseClass, Activity context) {
        super(responseClass, context);
        this.activity = activity;
    }

    @Override
    protected void onSuccess(int statusCode, Header[] headers, BaseResponse response) {
        // The response body is ignored, so every success shows the same notice.
        activity.showMessage("验证码已发送");
    }

    @Override
    protected void onError(int statusCode, Header[] headers, BaseResponse errorResponse, String msg,
                           Throwable error) {
        // The failure text is passed on unchanged.
        activity.showMessage(msg);
    }
}
