/*
 * Finishes the splash screen's auto-login. On success it saves the answer again under the stored
 * phone and password, refreshing the saved login, then tells the splash to go home. Any failure,
 * from the network or the server, sends the splash to login instead.
 */
package com.ixleto.student.ui.login;

import android.app.Activity;

import com.ixleto.student.entity.BaseResponse;
import com.ixleto.student.entity.login.AccountResponse;
import com.ixleto.student.http.JsonHttpResponseHandler4Activity;
import com.zenmevan.base.AppContext;
import com.zenmevan.util.PrefsUtils;

import org.apache.http.Header;

class AutoLoginCallback extends JsonHttpResponseHandler4Activity<AccountResponse> {

    private final SplashActivity splash;

    AutoLoginCallback(SplashActivity splash, Class<AccountResponse> responseClass, Activity context) {
        super(responseClass, context);
        this.splash = splash;
    }

    @Override
    protected void onSuccess(int statusCode, Header[] headers, AccountResponse response) {
        // Reads the stored pair back instead of taking it from the request, so those two values
        // are rewritten unchanged.
        AccountStore.save(PrefsUtils.readString(AppContext.getContext(), "phone_num"),
                PrefsUtils.readString(AppContext.getContext(), "password"), response);
        // The splash's message handler does the navigation.
        splash.messageHandler.sendEmptyMessage(SplashActivity.MSG_HOME);
    }

    @Override
    protected void onError(int statusCode, Header[] headers, BaseResponse errorResponse, String msg,
                           Throwable error) {
        // Every error leads to the login screen, whatever its cause or message.
        splash.messageHandler.sendEmptyMessage(SplashActivity.MSG_LOGIN);
    }
}
