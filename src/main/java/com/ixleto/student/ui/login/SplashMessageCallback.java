/*
 * Decides where the splash screen goes: MSG_LOGIN opens login, MSG_HOME hands off to the
 * application's main screen, and MSG_GUIDE opens the guide. In each of these cases the splash
 * screen then finishes.
 */
package com.ixleto.student.ui.login;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.ixleto.common.MyApplication;

class SplashMessageCallback implements Handler.Callback {

    private final SplashActivity splash;

    SplashMessageCallback(SplashActivity splash) {
        this.splash = splash;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case SplashActivity.MSG_LOGIN:
                splash.startActivity(new Intent(splash, LoginActivity.class));
                break;
            case SplashActivity.MSG_HOME:
                MyApplication.getInstance().startMainActivity(splash);
                break;
            case SplashActivity.MSG_GUIDE:
                splash.startActivity(new Intent(splash, GuideActivity.class));
                break;
            // Unknown codes return false without finishing, so the Handler's own handleMessage can
            // still see them.
            default:
                return false;
        }
        splash.finish();
        return true;
    }
}
