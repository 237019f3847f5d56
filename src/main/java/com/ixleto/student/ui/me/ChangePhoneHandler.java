/*
 * On success, the phone given at construction is written to the phone_num preference, not anything
 * taken from the reply. The server's message then shows and ChangePhoneActivity finishes. On error
 * only the message shows, and the stored phone is left unchanged.
 */
package com.ixleto.student.ui.me;

import android.app.Activity;

import com.ixleto.student.entity.BaseResponse;
import com.ixleto.student.http.JsonHttpResponseHandler4Activity;

import com.zenmevan.base.AppContext;
import com.zenmevan.util.PrefsUtils;

import org.apache.http.Header;

/**
 * The phone number changed: it is kept as the login phone, and the screen closes.
 */
class ChangePhoneHandler extends JsonHttpResponseHandler4Activity<BaseResponse> {

    private final ChangePhoneActivity activity;
    private final String phone;

    ChangePhoneHandler(ChangePhoneActivity activity, Class<BaseResponse> responseClass, Activity context, String phone) {
        super(responseClass, context);
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    protected void onSuccess(int statusCode, Header[] headers, BaseResponse response) {
        // The preference is written before the message and finish, so it is updated even though
        // the screen closes right after.
        PrefsUtils.putString(AppContext.getContext(), "phone_num", phone);
        activity.showMessage(response.getMsg());
        activity.finish();
    }

    @Override
    protected void onError(int statusCode, Header[] headers, BaseResponse errorResponse, String msg,
                           Throwable error) {
        activity.showMessage(msg);
    }
}
