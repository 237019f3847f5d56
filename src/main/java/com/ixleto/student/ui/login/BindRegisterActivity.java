/*
 * Lets a student register a phone number and password against the stored account. Requesting a
 * code checks the phone format, starts a countdown from 60 that disables the request button, and
 * posts the send request. Next checks that all three inputs are filled and posts the code check,
 * and submitBinding posts the phone, password, code and account id. Each request's callback
 * receives this activity. The handler is created in initView and emptied in onDestroy, and the
 * countdown keeps its state in the second field.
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

import com.zenmevan.util.ValidateUtils;
import com.zenmevan.base.AppContext;
import com.zenmevan.util.PrefsUtils;
import com.loopj.android.http.RequestParams;
import com.ixleto.student.R;
import com.ixleto.student.base.BaseActivity;
import com.ixleto.student.api.ApiUrls;
import com.ixleto.student.entity.BaseResponse;

public class BindRegisterActivity extends BaseActivity {
	
	private View rootView;
	
	private Handler handler;

	@Bind(R.id.secondNum)
	TextView secondNum;

	@Bind(R.id.getValidate)
	TextView getValidate;

	@Bind(R.id.bindUserPhone)
	EditText userPhone;

	@Bind(R.id.check_num)
	EditText valideNum;
	
	@Bind(R.id.password_num)
	EditText passwordNum;

	private int second;

	private Boolean bindPending = false;
	private String accountId;

	@OnClick(R.id.iv_left_this)
	void clickLeft() {
		finish();
	}

	@OnClick(R.id.bt_next)
	void clickNext() {
		// Only emptiness is checked here, in the order phone, code, password, and only the first
		// gap is reported; the phone format is checked only when a code is requested.
		if (TextUtils.isEmpty(userPhone.getText())) {
			showToast("请输入电话号码");
		} else if (TextUtils.isEmpty(valideNum.getText())) {
			showToast("请输入验证码");
		} else if (TextUtils.isEmpty(passwordNum.getText())) {
			showToast("请设置您的密码");
		} else {
			verifyValidateCode();
		}
	}

	@OnClick(R.id.getValidate)
	void clickGetValidate() {
		requestValidateCode();
	}
	
	@Override
	protected View getContentView() {
		rootView = getLayoutInflater().inflate(R.layout.activity_register_bind, null);
		ButterKnife.bind(this, rootView);
		return rootView;
	}

	@Override
	protected void initView() {
		super.initView();
		initTitleBar();
		handler = new Handler();
	}
	
	@Override
	protected void initData() {
		super.initData();
		second = 60;
		accountId = PrefsUtils.getString(AppContext.getContext(), "account_id", "");
	}

	private boolean isPhoneValid() {
		String phone = userPhone.getText().toString();
		return !TextUtils.isEmpty(phone)
				&& ValidateUtils.isPhoneNumber(phone);
	}

	private void requestValidateCode() {
		if (isPhoneValid()) {
			secondNum.setVisibility(View.VISIBLE);
			// Disabling the button keeps a second tap from starting a parallel countdown while
			// this one runs.
			getValidate.setClickable(false);
			getValidate.setTextColor(Color.parseColor("#ffcccccc"));
			getValidate.setText("重新获取");
			handler.post(new CountdownTask());
			sendValidateCode();
		} else {
			showToast("电话号码输入错误");
		}

	}

	private void sendValidateCode() {
		postSendCodeRequest();
	}

	/**
	 * Each run shows second, decrements it and posts a new task one second later, so the label
	 * reads 60s, 59s, down to 0s. On the run where second is -1, it resets to 60, hides the label
	 * and re-enables the button, about 61 seconds after the tap.
	 */
	private class CountdownTask implements Runnable {

		@Override
		public void run() {

			secondNum.setText(second + "s");
			if (second < 0) {
				second = 60;
				secondNum.setText(second + "s");
				secondNum.setVisibility(View.GONE);
				getValidate.setTextColor(getResources().getColor(
						R.color.theme_color));
				getValidate.setText("获取验证码");
				getValidate.setClickable(true);
			} else {
				--second;
				handler.postDelayed(new CountdownTask(), 1000);
			}

		}
	}
	
	
	private void postSendCodeRequest(){
		RequestParams params = new RequestParams();
		params.put("phonenumber", userPhone.getText().toString());
		params.put("type", "1");
		postRequest(ApiUrls.SEND_VALIDATE_CODE, params,
				new SendCodeCallback(this, BaseResponse.class,this));
	}

	private void verifyValidateCode() {
		postVerifyRequest();
	}
	
	/**
	 * 提交绑定信息
	 */
	final void submitBinding(){
		RequestParams params = new RequestParams();
		params.put("account_id", this.accountId);
		params.put("phonenumber", userPhone.getText().toString());
		params.put("password", passwordNum.getText().toString());
		params.put("validecode", valideNum.getText().toString());
		params.put("catagory", "1");
		postRequest(ApiUrls.BIND_REGISTER, params,
				new BindCallback(this, BaseResponse.class,this));
	}
	
	
	@Override
	protected void onDestroy() {
		// Drops any pending CountdownTask so it cannot touch views after the activity is gone.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	private void postVerifyRequest(){
		RequestParams params = new RequestParams();
		params.put("phonenumber", userPhone.getText().toString());
		params.put("validecode", valideNum.getText().toString());
		postRequest(ApiUrls.CHECK_VALIDATE_CODE, params,
				new CheckCodeCallback(this, BaseResponse.class,this));
	}

}
