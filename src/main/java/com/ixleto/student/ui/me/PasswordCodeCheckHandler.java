/*
 * Receives the server's answer to a code check started from ChangePasswordActivity. Success hands
 * control back to the activity's resetPassword. Failure only shows the message and leaves the
 * password as it was.
 */
package com.ixleto.student.ui.me;

import android.app.Activity;

import com.ixleto.student.entity.BaseResponse;
import com.ixleto.student.http.JsonHttpResponseHandler4Activity;

import org.apache.http.Header;

/**
 * The code checked: the password is then changed.
 */
class PasswordCodeCheckHandler extends JsonHttpResponseHandler4Activity<BaseResponse> {

    /**
     * The screen whose methods are called back on each result.
     */
    private final ChangePasswordActivity activity;

    PasswordCodeCheckHandler(ChangePasswordActivity activity, Class<BaseResponse> responseClass, Activity context) {
        super(responseClass, context);
        this.activity = activity;
    }

    @Override
    protected void onSuccess(int statusCode, Header[] headers, BaseResponse response) {
        // Only a passed check leads on to the password change, and the response body is not read.
        activity.resetPassword();
    }

    @Override
    protected void onError(int statusCode, Header[] headers, BaseResponse errorResponse, String msg,
                           Throwable error) {
        // Shows msg exactly as handed over and changes nothing else on the screen.
        activity.showMessage(msg);
    }
}
