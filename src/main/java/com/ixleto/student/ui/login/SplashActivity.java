/*
 * Startup screen that registers for push messages and then routes the user. A logged-in user is
 * logged in again automatically with the stored credentials after a one-second delay. Otherwise, a
 * first run is sent straight to the guide through MSG_GUIDE, and later runs get a delayed login
 * screen task. The message handler's callback and the posted task objects receive this activity
 * and act on it.
 */
package com.ixleto.student.ui.login;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.zenmevan.base.AppContext;
import com.zenmevan.util.LoginState;
import com.zenmevan.util.PrefsUtils;
import com.loopj.android.http.RequestParams;
import com.ixleto.student.R;
import com.ixleto.student.api.ApiUrls;
import com.ixleto.student.base.BaseActivity;
import com.ixleto.student.entity.login.AccountResponse;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;

public class SplashActivity extends BaseActivity {

    private static final int SPLASH_DELAY_MS = 1000;
    /**
     * Message codes for messageHandler; only MSG_GUIDE is sent from this class.
     */
    static final int MSG_LOGIN = 18;
    static final int MSG_HOME = 19;
    static final int MSG_GUIDE = 20;

    public Handler handler = new Handler();
    public IUmengRegisterCallback pushCallback = new PushRegisterCallback(this);
    PushAgent pushAgent;
    String deviceToken;

    @Override
    protected View createContentView() {
        return getLayoutInflater().inflate(R.layout.activity_splash, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindowStyle();
        // Push registration starts before routing, so it is already under way when the delayed
        // login request reads the stored device token.
        initPush();
        routeToNextScreen();
    }

    public void initPush() {
        pushAgent = PushAgent.getInstance(this);
        pushAgent.enable(pushCallback);
    }


    private void routeToNextScreen() {
        // When the "is_first_guide" flag has never been stored, it defaults to true, so a first
        // run goes to the guide immediately with no delay.
        if (LoginState.isLoggedIn()) {
            messageHandler.postDelayed(new AutoLoginTask(this), SPLASH_DELAY_MS);
        } else {
            if (PrefsUtils.getBoolean(AppContext.getContext(), "is_first_guide", true)) {
                messageHandler.sendEmptyMessage(MSG_GUIDE);
            } else {
                messageHandler.postDelayed(new ShowLoginTask(this), SPLASH_DELAY_MS);
            }
        }
    }

    /**
     * Like the other field initialisers, this runs during construction, so it is ready when
     * onCreate calls routeToNextScreen.
     */
    Handler messageHandler = new Handler(new SplashMessageCallback(this));

    /**
     * Rebuilds the manual login request from the stored phone number and password, with the same
     * device_id and app_type fields, and sends it to the same endpoint.
     */
    final void autoLogin() {
        String phone = PrefsUtils.readString(AppContext.getContext(), "phone_num");
        String password = PrefsUtils.readString(AppContext.getContext(), "password");
        RequestParams params = new RequestParams();
        params.put("username", phone);
        params.put("password", password);
        params.put("device_id", PrefsUtils.getString(AppContext.getContext(),"umeng_device_token",""));
        params.put("app_type", "2");

        postRequest(ApiUrls.LOGIN, params,
                new AutoLoginCallback(this,
                        AccountResponse.class, this));
    }
}
