/*
 * Shows the signed-in student's profile and sends taps to the related screens. onCreateView
 * inflates the layout, reads the stored account id, binds the views and calls refreshData.
 * refreshData hides the message count, requests the counts with a GET, loads the portrait from the
 * stored path and posts a request for the profile, and the callbacks receive this fragment. The
 * bound views and accountId are set only in onCreateView, so every refresh path depends on it
 * having run first.
 */
package com.ixleto.student.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenmevan.base.AppContext;
import com.zenmevan.base.BaseFragment;
import com.zenmevan.util.ImageUtils;
import com.zenmevan.util.PrefsUtils;
import com.loopj.android.http.RequestParams;
import com.ixleto.student.R;
import com.ixleto.student.api.ApiUrls;
import com.ixleto.student.entity.BaseResponse;
import com.ixleto.student.entity.response.MyInfoResponse;
import com.ixleto.student.ui.login.LoginActivity;
import com.ixleto.student.ui.me.GradeCommentListActivity;
import com.ixleto.student.ui.me.MyAnalysisActivity;
import com.ixleto.student.ui.me.MyCollectionActivity;
import com.ixleto.student.ui.me.MyFeedbackActivity;
import com.ixleto.student.ui.me.SettingActivity;
import com.ixleto.student.widgets.image.SYNCCircleImageView;

/**
 * Profile screen. It reloads its data when the view is created, each time the page becomes
 * visible, and after the settings screen returns with any result other than RESULT_EXIT.
 */
public class MeFragment extends BaseFragment {
	
	/**
	 * Request code for the settings screen, matched in onActivityResult.
	 */
	public static final int REQUEST_CODE_SETTING = 0;
	
	@Bind(R.id.iv_head_portrait)
	SYNCCircleImageView headPortrait;
	
	@Bind(R.id.tv_name)
	TextView name;
	
	@Bind(R.id.tv_id)
	TextView id;
	
	@Bind(R.id.tv_analysis_count)
	TextView analysisCount;
	
	@Bind(R.id.tv_agree_count)
	TextView agreeCount;
	
	@Bind(R.id.tv_message_count)
	TextView messageCount;
	
	@Bind(R.id.tv_school_name)
	TextView schoolName;
	
	@Bind(R.id.tv_class_name)
	TextView className;
	
	private View rootView;
	
	private String accountId;
	
	int pendingFlag;

	public static MeFragment newInstance() {
		return new MeFragment();
	}
	
	@Override
	public @Nullable View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_personal_center, null);
		
		// Read once per view creation with an empty default, so an absent key sends an empty
		// userid in loadCounts.
		accountId = PrefsUtils.getString(AppContext.getContext(), "account_id", "");
		
		ImageUtils.init(getHostActivity());
		
		// Binding has to come before refreshData, which touches messageCount and headPortrait.
		ButterKnife.bind(this, rootView);
		refreshData();
		
		return rootView;
	}
	
	/**
	 * Opens the same screen as clickAnalysis, from a different layout row.
	 */
	@OnClick(R.id.linearLayout_my_answer)
	void analysisClick(){
		Intent intent = new Intent();
		intent.setClass(getHostActivity(), MyAnalysisActivity.class);
		getHostActivity().startActivity(intent);
	}
	
	@OnClick(R.id.linearLayout_comment)
	void clickComment() {
		Intent intent = new Intent();
		intent.setClass(getHostActivity(), GradeCommentListActivity.class);
		getHostActivity().startActivity(intent);
	}
	
	@OnClick(R.id.linearLayout_collection)
	void clickCollection() {
		Intent intent = new Intent();
		intent.setClass(getHostActivity(), MyCollectionActivity.class);
		getHostActivity().startActivity(intent);
	}
	
	@OnClick(R.id.linearLayout_analysis)
	void clickAnalysis() {
		Intent intent = new Intent();
		intent.setClass(getHostActivity(), MyAnalysisActivity.class);
		getHostActivity().startActivity(intent);
	}
	
	@OnClick(R.id.linearLayout_questions)
	void clickQuestions() {
		Intent intent = new Intent();
		intent.setClass(getHostActivity(), MyFeedbackActivity.class);
		getHostActivity().startActivity(intent);
	}
	
	@OnClick(R.id.iv_setting)
	void clickSetting() {
		Intent intent = new Intent();
		intent.setClass(getHostActivity(), SettingActivity.class);
		intent.putExtra(SettingActivity.ARG_NAME, name.getText().toString());
		// Started through the fragment rather than the host activity, so the result is delivered
		// to this fragment's onActivityResult.
		startActivityForResult(intent, REQUEST_CODE_SETTING);
	}
	
	@Override
	public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case REQUEST_CODE_SETTING:
			// The settings screen logged the user out
			if (resultCode == SettingActivity.RESULT_EXIT) {
				startActivity(new Intent(getHostActivity(), LoginActivity.class));
				// Finishing the host takes the profile screen off the back stack, so Back from the
				// login screen does not return to it.
				getHostActivity().finish();
			}else{
				refreshData();
			}
			break;
		}
	}
	
	private void refreshData(){
		messageCount.setVisibility(View.GONE);
		loadCounts();
		headPortrait.loadImage(ImageUtils.buildImageUrl(PrefsUtils.getString(AppContext.getContext(), "portrait_path")));
		RequestParams params = new RequestParams();
		params.put("catagory", "1");
		postRequest(ApiUrls.MY_INFO, params,
				new MyInfoCallback(this, MyInfoResponse.class));
	}
	
	private void loadCounts(){
		RequestParams params = new RequestParams();
		params.put("userid", accountId);
		params.put("category", "1");
		getRequest(ApiUrls.COUNT_INFO, params,
				new GradeCallback(this, BaseResponse.class));
	}
	

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		// rootView is null until onCreateView has run, and the bound views are null along with it,
		// so refreshing then would throw. onCreateView loads the data itself anyway.
		if (isVisibleToUser && rootView != null) {
			refreshData();
		}
	}
}
