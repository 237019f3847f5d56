/*
 * Receives the server's answer to the password change. Success stores the password typed on
 * ChangePasswordActivity in preferences, shows the server's message and closes the screen. Failure
 * only shows the message and keeps the screen open.
 */
package com.ixleto.student.ui.me;

import android.app.Activity;

import com.ixleto.student.entity.BaseResponse;
import com.ixleto.student.http.JsonHttpResponseHandler4Activity;

import com.zenmevan.base.AppContext;
import com.zenmevan.util.PrefsUtils;

import org.apache.http.Header;

/**
 * The password changed: it is kept for the next login, and the screen closes.
 */
class ResetPasswordHandler extends JsonHttpResponseHandler4Activity<BaseResponse> {

    /**
     * The screen whose password field is read and which is closed on success.
     */
    private final ChangePasswordActivity activity;

    ResetPasswordHandler(ChangePasswordActivity activity, Class<BaseResponse> responseClass, Activity context) {
        super(responseClass, context);
        this.activity = activity;
    }

    @Override
    protected void onSuccess(int statusCode, Header[] headers, BaseResponse response) {
        // The field's text is read at the moment the answer arrives and stored under the key
        // "password" through the application context.
        PrefsUtils.putString(AppContext.getContext(), "password", activity.passwordNum.getText().toString());
        // On success the shown text comes from the response itself, while failures show msg.
        activity.showMessage(response.getMsg());
        // Runs last, after the password is stored and the message is shown, and only on success.
        activity.finish();
    }

    @Override
    protected void onError(int statusCode, Header[] headers, BaseResponse errorResponse, String msg,
                           Throwable error) {
        activity.showMessage(msg);
    }
}
