/*
 * Handles the reply to a binding request from BindRegisterActivity. On success it shows a toast
 * saying the binding worked (绑定成功), opens the login screen and finishes the binding screen so Back
 * does not return to it. On error it shows the message the handler passes in, and the screen stays
 * open.
 */
package com.ixleto.student.ui.login;

import android.app.Activity;
import android.content.Intent;

import com.ixleto.student.entity.BaseResponse;
import com.ixleto.student.http.JsonHttpResponseHandler4Activity;

import org.apache.http.Header;

class BindCallback extends JsonHttpResponseHandler4Activity<BaseResponse> {

    private final BindRegisterActivity activity;

    BindCallback(BindRegisterActivity activity, Class<BaseResponse> responseClass, Activity context) {
        super(responseClass, context);
        this.activity = activity;
    }

    @Override
    protected void onSuccess(int statusCode, Header[] headers, BaseResponse response) {
        activity.showToast("绑定成功");
        activity.startActivity(new Intent(activity, LoginActivity.class));
        activity.finish();
    }

    @Override
    protected void onError(int statusCode, Header[] headers, BaseResponse errorResponse, String msg,
                           Throwable error) {
        activity.showToast(msg);
    }
}
