/*
 * Handles the login reply for LoginActivity. Success saves the account through AccountStore, opens
 * the main screen and closes login. On error the handler's message is shown, or a generic
 * login-failed text (登录失败) when that message is null.
 */
package com.ixleto.student.ui.login;

import android.app.Activity;

import com.ixleto.common.MyApplication;
import com.ixleto.student.entity.BaseResponse;
import com.ixleto.student.entity.login.AccountResponse;

import org.apache.http.Header;

import com.ixleto.student.http.JsonHttpResponseHandler4Activity;

class LoginCallback extends JsonHttpResponseHandler4Activity<AccountResponse> {

    private final LoginActivity activity;

    LoginCallback(LoginActivity activity, Class<AccountResponse> responseClass, Activity context) {
        super(responseClass, context);
        this.activity = activity;
    }

    @Override
    protected void onSuccess(int statusCode, Header[] headers, AccountResponse response) {
        // The phone and password are read from the fields when the reply arrives, so edits made
        // while the request ran are what get saved.
        AccountStore.save(activity.et_phoneNum.getText().toString(), activity.et_password.getText().toString(),
                response);
        MyApplication.getInstance().startMainActivity(activity);
        activity.finish();
    }

    @Override
    protected void onError(int statusCode, Header[] headers, BaseResponse errorResponse, String msg,
                           Throwable error) {
        activity.showToast(msg != null ? msg : "登录失败");
    }
}
