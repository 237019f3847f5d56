/*
 * Resets the password for a phone number in two server steps. Tapping get-code checks the phone
 * number, starts a 60-second countdown on the button and asks the server to send a code with type
 * 2. Submitting checks that phone, code and password are filled, then asks the server to check the
 * code, with the check handler given this activity. resetPassword, which is package-visible, posts
 * phone, password and code for the final reset. The countdown state lives in second and handler,
 * which every CountdownTask shares.
 */
package com.ixleto.student.ui.me;

import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenmevan.util.ValidateUtils;
import com.loopj.android.http.RequestParams;
import com.ixleto.student.R;
import com.ixleto.student.api.ApiUrls;
import com.ixleto.student.base.BaseActivity;
import com.ixleto.student.entity.BaseResponse;

/**
 * 修改密码
 */
public class ChangePasswordActivity extends BaseActivity {

    private View contentView;
    private Handler handler;
    /**
     * Seconds left in the countdown: resetState sets it to 60, and CountdownTask reads and
     * decrements it.
     */
    private int second;

    //电话号码
    @Bind(R.id.et_phone_num)
    EditText userPhone;
    //验证码
    @Bind(R.id.check_num)
    EditText valideNum;
    //密码
    @Bind(R.id.et_pass_num)
    EditText passwordNum;
    //获取验证码
    @Bind(R.id.getValidate)
    TextView getValidate;
    @Bind(R.id.secondNum)
    TextView secondNum;

    @Override
    protected View createContentView() {
        contentView = getLayoutInflater().inflate(R.layout.activity_change_password, null);
        ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitleText("修改密码");
        setRightText("完成");
        // Bound to the looper of the thread running initView; the countdown tasks posted here set
        // view text, so that thread has to be the UI thread.
        handler = new Handler();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The countdown's tasks go with the screen.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void resetState() {
        super.resetState();
        // Restores the full 60 seconds; CountdownTask also sets 60 when it finishes, so either
        // path starts the next countdown from 60.
        second = 60;
    }

    @OnClick(R.id.getValidate)
    void clickGetValidate() {
        // Only an empty field is rejected here; the number's format is checked in startCountdown.
        if (TextUtils.isEmpty(userPhone.getText())) {
            showMessage("请输入需要修改的手机号码");
        } else {
            //开启倒计时
            startCountdown();
        }
    }

    //完成
    @Override
    public void onSubmit() {
        super.onSubmit();
        // Checks run in order and stop at the first empty field, so each tap shows at most one
        // prompt.
        if (TextUtils.isEmpty(userPhone.getText())) {
            showMessage("请输入电话号码");
        } else if (TextUtils.isEmpty(valideNum.getText())){
            showMessage("请输入验证码");
        } else if (TextUtils.isEmpty(passwordNum.getText())){
            showMessage("请设置您的密码");
        } else {
            verifyAndSubmit();
        }
    }

    //验证并提交数据
    private void verifyAndSubmit() {
        //验证验证码是否正确
        verifyValidateCode();
    }

    //提交个人数据
    final void resetPassword() {
        // All three inputs go as strings; the code is sent again here, so the server receives it
        // at both the check step and the reset step.
        RequestParams params = new RequestParams();
        params.put("username", userPhone.getText().toString());                  //用户名
        params.put("password", passwordNum.getText().toString());                //密码
        params.put("validecode", valideNum.getText().toString());                //验证码
        sendRequest(ApiUrls.RESET_PASSWORD,
                params,new ResetPasswordHandler(this, BaseResponse.class, this));
    }

    /**
     * 开启倒计时
     */
    private void startCountdown() {
        // With an invalid number, the button stays untouched and no request is sent; only the
        // message is shown.
        if (isPhoneValid()) {
            secondNum.setVisibility(View.VISIBLE);
            //不可点击
            getValidate.setClickable(false);
            //设置 是否点击的颜色
            getValidate.setTextColor(Color.parseColor("#ffcccccc"));
            getValidate.setText("重新获取");
            // Posted with no delay, so the first run shows 60s at once and later runs follow one
            // second apart. Disabling the click first keeps a second tap from starting another
            // chain of tasks, which would decrement second twice per second.
            handler.post(new CountdownTask());
            requestValidateCode();
        } else {
            showMessage("电话号码输入错误");
        }
    }


    /**
     * 验证手机号码是否正确
     */
    private boolean isPhoneValid() {
        String phone = userPhone.getText().toString();
        // The empty check comes first, so the && short-circuits and isMobileNumber never sees an
        // empty string.
        return !TextUtils.isEmpty(phone) && ValidateUtils.isMobileNumber(phone);
    }



    /**
     * 倒计时Runnable
     */
    private class CountdownTask implements Runnable {
        @Override
        public void run() {
            // Trace from 60: runs at 0 s, 1 s and so on show 60s down to 0s, decrementing each
            // time. The run at 61 s finds -1, so it puts the label back to 60s, hides it and
            // re-enables the button, and posts nothing further.
            secondNum.setText(second + "s");
            if (second < 0) {
                second = 60;
                secondNum.setText(second +"s");
                secondNum.setVisibility(View.GONE);
                // theme_color replaces the grey set in startCountdown, marking the button usable
                // again.
                getValidate.setTextColor(getResources().getColor(R.color.theme_color));
                getValidate.setText("获取验证码");
                getValidate.setClickable(true);
            } else {
                second--;
                // Each tick posts a fresh task one second later; the chain ends only in the reset
                // branch or when onDestroy clears the handler.
                handler.postDelayed(new CountdownTask(), 1000);
            }
        }
    }
    /**
     * 获取验证码
     */
    private void requestValidateCode() {
        sendValidateCode();
    }

    /**
     * 发送获取验证码的请求
     */
    private void sendValidateCode() {
        RequestParams params = new RequestParams();
        params.put("phonenumber", userPhone.getText().toString());
        // Type 2 here, while the phone-change screen sends 1; the value goes out as written.
        params.put("type", "2");
        sendRequest(ApiUrls.SEND_VALIDATE_CODE,
                params,new PasswordCodeSendHandler(this, BaseResponse.class, this));

    }

    //验证验证码是否正确

    private void verifyValidateCode() {
        // Carries only the number and the code; this request sends no password.
        RequestParams params = new RequestParams();
        params.put("phonenumber", userPhone.getText().toString());
        params.put("validecode", valideNum.getText().toString());//验证码
        sendRequest(ApiUrls.CHECK_VALIDATE_CODE,
                params,new PasswordCodeCheckHandler(this, BaseResponse.class, this));
    }

}
