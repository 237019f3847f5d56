/*
 * Receives the result of Umeng push registration for the splash screen. A token is set on
 * SplashActivity.deviceToken for the running screen and also kept under umeng_device_token in
 * preferences. A failure is only logged with both strings the SDK reports.
 */
package com.ixleto.student.ui.login;

import android.util.Log;

import com.umeng.message.IUmengRegisterCallback;
import com.zenmevan.base.AppContext;
import com.zenmevan.util.PrefsUtils;

class PushRegisterCallback implements IUmengRegisterCallback {

    private final SplashActivity splash;

    PushRegisterCallback(SplashActivity splash) {
        this.splash = splash;
    }

    @Override
    public void onSuccess(String deviceToken) {
        splash.deviceToken = deviceToken;
        PrefsUtils.putString(AppContext.getContext(), "umeng_device_token", deviceToken);
    }

    @Override
    public void onFailure(String s, String s1) {
        Log.w("PushRegisterCallback", "push registration failed: " + s + " " + s1);
    }
}
