/*
 * Handles manual login. The user types a phone number and password, which are checked for
 * emptiness and posted to the login endpoint along with the stored device token. Two links open
 * the student registration and forgot-password screens. On start, a phone number saved in
 * preferences is filled in for the user.
 */
package com.ixleto.student.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenmevan.base.AppContext;
import com.zenmevan.base.CommonActivity;
import com.zenmevan.util.PrefsUtils;
import com.loopj.android.http.RequestParams;
import com.ixleto.student.R;
import com.ixleto.student.api.ApiUrls;
import com.ixleto.student.entity.login.AccountResponse;

public class LoginActivity extends CommonActivity {
    @Bind(R.id.et_phone_num)
    EditText et_phoneNum;
    @Bind(R.id.et_pass_num)
    EditText et_password;

    public static final String PORTRAIT_URL_KEY = "portrait_url";

    @OnClick(R.id.bt_login)
    void clickLogin() {
        // Both checks use String.valueOf on the field text, and only the first empty field
        // produces a toast.
        if (TextUtils.isEmpty(getPhoneNumber()))
            showToast("帐号不能为空");
        else if (getPassword().equals("")) {
            showToast("请输入密码");
        } else {
            requestLogin();
        }
    }

    @OnClick(R.id.tv_register)
    void clickRegister() {
        Intent intent = new Intent();
        intent.setClass(this, StudentRegisterActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.tv_forget_account)
    void clickForget() {
        Intent intent = new Intent();
        intent.setClass(this, ForgetPasswordActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);

        // The saved number is filled in only when it is non-empty, so an empty or absent value
        // leaves the field's text unchanged.
        if (!TextUtils.isEmpty(PrefsUtils.readString(AppContext.getContext(), "phone_num"))) {
            et_phoneNum.setText(PrefsUtils.readString(AppContext.getContext(), "phone_num"));
        }
    }

    private String getPhoneNumber() {

        return String.valueOf(et_phoneNum.getText());
    }

    private String getPassword() {

        return String.valueOf(et_password.getText());
    }

    private void requestLogin() {
        RequestParams params = new RequestParams();
        params.put("username", et_phoneNum.getText().toString());
        params.put("password", et_password.getText().toString());
        // The device token comes from preferences and falls back to "" when none has been stored.
        params.put("device_id", PrefsUtils.getString(AppContext.getContext(),"umeng_device_token",""));
        // The same app_type value is sent by SplashActivity's automatic login.
        params.put("app_type", "2");

        // The reply is parsed into AccountResponse and handed to LoginCallback.
        postRequest(ApiUrls.LOGIN, params,
                new LoginCallback(this, AccountResponse.class, this));
    }
}
