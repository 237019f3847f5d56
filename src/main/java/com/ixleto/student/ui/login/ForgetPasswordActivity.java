/*
 * Runs the password reset screen: the user enters a phone number, asks for a validation code,
 * types the code and a new password, and submits. Asking for a code starts a 60 second countdown
 * that runs on a Handler and locks the request button until it ends. Submitting first posts the
 * phone and code to the check endpoint. resetPassword is a separate, package-visible step that
 * posts the phone, new password and code together. Each request goes through the inherited
 * postRequest with its own callback object.
 */
package com.ixleto.student.ui.login;

import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenmevan.base.AppContext;
import com.zenmevan.util.PrefsUtils;
import com.zenmevan.util.ValidateUtils;
import com.loopj.android.http.RequestParams;
import com.ixleto.student.R;
import com.ixleto.student.api.ApiUrls;
import com.ixleto.student.base.BaseActivity;
import com.ixleto.student.entity.BaseResponse;

/**
 * 忘记账户
 */
public class ForgetPasswordActivity extends BaseActivity {
    private View rootView;
    @Bind(R.id.forget_user_phone)
    EditText userPhone;
    @Bind(R.id.valide_num)
    EditText valideNum;
    @Bind(R.id.password_num)
    EditText passwordNum;
    @Bind(R.id.secondNum)
    TextView secondNum;
    @Bind(R.id.getValidate)
    TextView getValidate;

    /**
     * Created in initViews and used to post the countdown steps onto the UI thread.
     */
    private Handler handler;
    /**
     * Seconds left in the countdown. It is set to 60 in initData, decremented once per tick, and
     * set back to 60 when the countdown ends.
     */
    private int second;
    /**
     * Read from preferences in initData with "" as the default, and not used elsewhere in this
     * class.
     */
    private String accountId;

    @OnClick(R.id.bt_next)
    void clickNext() {
        // The checks run in field order, so only the first empty field gets a toast and nothing is
        // sent until all three have text.
        if (TextUtils.isEmpty(userPhone.getText()))
            showToast("请输入电话号码");
        else if (TextUtils.isEmpty(valideNum.getText())) {
            showToast("请输入验证码");
        } else if (TextUtils.isEmpty(passwordNum.getText())) {
            showToast("请设置您的密码");
        } else {
            proceedToReset();
        }
    }

    @OnClick(R.id.iv_left)
    void clickLeft() {
        finish();
    }

    @OnClick(R.id.getValidate)
    void clickGetValidate() {
        requestValidateCode();
    }


    @Override
    protected View createContentView() {
        rootView = getLayoutInflater().inflate(R.layout.activity_forget_password, null);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    protected void initViews() {
        super.initViews();
        initWindowStyle();
        handler = new Handler();
    }

    @Override
    protected void initData() {
        super.initData();
        second = 60;
        accountId = PrefsUtils.getString(AppContext.getContext(), "account_id", "");
    }

    /**
     * Returns true only for non-empty text that ValidateUtils accepts as a mobile number. The
     * empty check short-circuits before the validator runs.
     */
    private boolean isPhoneValid() {
        String phoneNum = userPhone.getText().toString();
        return !TextUtils.isEmpty(phoneNum) && ValidateUtils.isMobileNumber(phoneNum);
    }

    /**
     * With a valid number, the button is disabled and greyed before the countdown starts and the
     * code is sent. Because it is no longer clickable, a second countdown chain cannot start until
     * the current one re-enables it.
     */
    private void requestValidateCode() {
        if (isPhoneValid()) {
            secondNum.setVisibility(View.VISIBLE);
            getValidate.setClickable(false);
            getValidate.setTextColor(Color.parseColor("#ffcccccc"));
            getValidate.setText("重新获取");
            handler.post(new CountdownTask());
            sendValidateCode();
        } else {
            showToast("电话号码输入错误");
        }
    }

    /**
     * Each run shows the remaining seconds and either reschedules itself one second later or ends
     * the countdown. Starting from 60, the runs show 60s down to 0s and the value drops to -1. The
     * next run, about 61 seconds after the first, sees the negative value, resets to 60, hides the
     * counter and restores the button.
     */
    private class CountdownTask implements Runnable {
        @Override
        public void run() {
            secondNum.setText(second + "s");
            // The label set just above shows "-1s" only for an instant before this branch
            // overwrites it with the reset value.
            if (second < 0) {
                second = 60;
                secondNum.setText(second + "s");
                secondNum.setVisibility(View.GONE);
                getValidate.setTextColor(getResources().getColor(R.color.theme_color));
                getValidate.setText("获取验证码");
                getValidate.setClickable(true);
            } else {
                second--;
                // A new task instance is posted for each tick, and each reads the shared second
                // field, so only one chain should run at a time.
                handler.postDelayed(new CountdownTask(), 1000);
            }
        }
    }

    private void sendValidateCode() {
        sendValidateCodeRequest();

    }

    private void sendValidateCodeRequest() {
        RequestParams params = new RequestParams();
        params.put("phonenumber", userPhone.getText().toString());
        // "type" is sent as the fixed value "2" with the phone number.
        params.put("type", "2");
        postRequest(ApiUrls.SEND_VALIDATE_CODE, params,
                new ForgetSendCodeCallback(this, BaseResponse.class, this));
    }

    /**
     * Submitting only checks the code here; the password is not sent by this path.
     */
    private void proceedToReset() {
        verifyValidateCode();
    }

    /**
     * Sends the phone as "username" together with the new password and the code, and parses the
     * reply as BaseResponse.
     */
    final void resetPassword() {
        RequestParams params = new RequestParams();
        params.put("username", userPhone.getText().toString());
        params.put("password", passwordNum.getText().toString());
        params.put("validecode", valideNum.getText().toString());
        postRequest(ApiUrls.RESET_PASSWORD, params,
                new ResetPasswordCallback(this, BaseResponse.class, this));
    }

    private void verifyValidateCode() {
        RequestParams params = new RequestParams();
        params.put("phonenumber", userPhone.getText().toString());
        params.put("validecode", valideNum.getText().toString());
        postRequest(ApiUrls.CHECK_VALIDATE_CODE, params,
                new VerifyCodeCallback(this, BaseResponse.class, this));
    }
}
