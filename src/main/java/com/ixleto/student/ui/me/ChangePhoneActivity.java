/*
 * Changes the account's phone number after a texted code. Tapping get-code checks the new number,
 * starts a 60-second countdown on the button and requests a code with type 1. Submitting requires
 * the number and the code, then asks the server to check the code. submitPhoneChange, which is
 * package-visible, posts the code and the number and also gives the number to its response
 * handler. Countdown state lives in second and handler, which every CountdownTask shares.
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
 * 修改手机号码
 */
public class ChangePhoneActivity extends BaseActivity {


    private View contentView;
    private Handler handler;
    /**
     * Seconds left: 60 after resetState, then counted down by CountdownTask to -1, where the task
     * sets it back to 60.
     */
    private int second;

    //电话号码
    @Bind(R.id.et_phone_num)
    EditText userPhone;
    //验证码
    @Bind(R.id.check_num)
    EditText valideNum;
    //获取验证码
    @Bind(R.id.tv_getValidate)
    TextView getValidate;
    //秒数
    @Bind(R.id.secondNum)
    TextView secondNum;

    @Override
    protected View createContentView() {
        contentView = getLayoutInflater().inflate(R.layout.activity_change_phone, null);
        ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitleText("修改手机号");
        setRightText("完成");
        // Bound to the thread running initView; the tasks posted here set view text, so this must
        // be the UI thread.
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
        second = 60;
    }
    @OnClick(R.id.tv_getValidate)
    void clickGetValidate() {
        // Empty input stops here with its own prompt; a number that is not empty but is malformed
        // is caught in startCountdown.
        if (TextUtils.isEmpty(userPhone.getText())) {
            showMessage("请输入需要修改的手机号码");
        } else {
            //开启倒计时
            startCountdown();
        }
    }

    @Override
    public void onSubmit() {
        super.onSubmit();

        // Stops at the first empty field; this screen asks for no password.
        if (TextUtils.isEmpty(userPhone.getText())) {
            showMessage("输入您的手机号");
        } else if (TextUtils.isEmpty(valideNum.getText())) {
            showMessage("验证码不能为空");
        } else {
            verifyValidateCode();
        }
    }

    /**
     * 提交手机修改
     * @param validNum    验证码
     * @param phone       手机号
     */
    final void submitPhoneChange(String validNum, String phone) {
        RequestParams params = new RequestParams();
        // The key is validcode here, while the check request uses validecode; keys go out exactly
        // as written.
        params.put("validcode", validNum);
        params.put("changePhoneNumber", phone);
        // The phone number is also passed to the handler's constructor, so the handler has the new
        // number when the response arrives.
        sendRequest(ApiUrls.CHANGE_PHONE, params, new ChangePhoneHandler(this, BaseResponse.class, this, phone));
    }



    /**
     * 开启倒计时
     */
    private void startCountdown() {
        // The button changes only if the format check passes.
        if (isPhoneValid()) {
            secondNum.setVisibility(View.VISIBLE);
            //不可点击
            getValidate.setClickable(false);
            //设置 是否点击的颜色
            getValidate.setTextColor(Color.parseColor("#ffcccccc"));
            // The button stays unclickable until CountdownTask's reset branch runs, so repeated
            // taps cannot start a second countdown chain.
            getValidate.setText("重新获取");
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
        return !TextUtils.isEmpty(phone) && ValidateUtils.isMobileNumber(phone);
    }



    /**
     * 倒计时Runnable
     */
    private class CountdownTask implements Runnable {
        @Override
        public void run() {
            // From 60, the label shows 60s down to 0s over the first 61 runs, one second apart.
            // The next run sees -1, shows 60s again, hides the label and re-enables the button,
            // about 61 s after the tap.
            secondNum.setText(second + "s");
            if (second < 0) {
                second = 60;
                secondNum.setText(second +"s");
                secondNum.setVisibility(View.GONE);
                getValidate.setTextColor(getResources().getColor(R.color.theme_color));
                getValidate.setText("获取验证码");
                getValidate.setClickable(true);
            } else {
                second--;
                // A fresh task each tick; the chain stops only through the reset branch or when
                // onDestroy clears the handler.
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
        // Type 1 here, while the password screen sends 2.
        params.put("type", "1");
        sendRequest(ApiUrls.SEND_VALIDATE_CODE,
                params,new PhoneCodeSendHandler(this, BaseResponse.class, this));

    }

    //验证验证码是否正确

    private void verifyValidateCode() {
        RequestParams params = new RequestParams();
        // Only the number and the code are sent; submitPhoneChange sends them again for the change
        // itself.
        params.put("phonenumber", userPhone.getText().toString());
        params.put("validecode", valideNum.getText().toString());//验证码
        sendRequest(ApiUrls.CHECK_VALIDATE_CODE,
                params,new PhoneCodeCheckHandler(this, BaseResponse.class, this));
    }

}
