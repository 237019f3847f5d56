/*
 * Lets the student send a text suggestion. ButterKnife binds the input field and the submit button
 * in createView. clickSubmit rejects empty input with a toast and otherwise calls submitFeedback.
 * submitFeedback posts the text together with the account id and the app id, and closes the screen
 * once the server accepts it.
 */
package com.ixleto.student.ui.me;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenmevan.base.AppContext;
import com.zenmevan.utils.PrefsUtils;
import com.loopj.android.http.RequestParams;
import com.ixleto.student.R;
import com.ixleto.student.api.ApiUrls;
import com.ixleto.student.base.BaseActivity;
import com.ixleto.student.entity.BaseResponse;
import com.ixleto.student.http.JsonHttpResponseHandler4Activity;

import org.apache.http.Header;

/**@ClassName MyFeedbackActivity
   * 描述：学生个人中心意见反馈界面  */
   
public class MyFeedbackActivity extends BaseActivity{
	@Bind(R.id.et_my_suggestion)
	EditText mySuggestion;
	
	private View rootView;
	private String accountId,appId;
	
	@OnClick(R.id.bt_submit)
	void clickSubmit(){
		// Only an empty field is rejected; text made only of spaces is still sent.
		if(TextUtils.isEmpty(mySuggestion.getText())){
			showToast("内容不能为空");
		}else {
			//请求网络，提交意见反馈
			submitFeedback(mySuggestion.getText().toString());
		}
	}
	@Override
	protected void initViews() {
		super.initViews();
		setTitleText("意见反馈");
	}
	@Override
	protected void initData() {
		super.initData();
		// Taken from preferences under account_id, and empty when the key is unset. appId is a
		// fixed value sent as appid.
		accountId = PrefsUtils.getString(AppContext.getAppContext(), "account_id", "");
		appId="2";
	}
	@Override
	protected View createView() {
		rootView=getLayoutInflater().inflate(R.layout.activity_my_feedback, null);
		ButterKnife.bind(this,rootView);
		return rootView;
	}
	/**
	 * @Description（提交意见反馈）
	 * @参数：	@param content
	 * @返回值：void
	 */
	private void submitFeedback(String content) {
		RequestParams params = new RequestParams();
		params.put("userid", accountId);
		params.put("appid", appId);
		params.put("content",content );
		postRequest(ApiUrls.SUBMIT_FEEDBACK, params, new JsonHttpResponseHandler4Activity<BaseResponse>(BaseResponse.class, this){

			@Override
			protected void onSuccess(int statusCode, Header[] headers,
					BaseResponse response) {
				// The screen finishes only after a successful reply, so on failure the typed text
				// stays on screen.
				showMessage("反馈成功");
				MyFeedbackActivity.this.finish();
			}

			@Override
			protected void onError(int statusCode, Header[] headers,
					BaseResponse errorResponse, String msg, Throwable error) {
			}
			
		});
		
	}
}
