/*
 * Shows the student's grades as a web page whose address is built from the current user's ids. The
 * address is fixed when the fragment is constructed and loaded into a JavaScript-enabled WebView
 * once the view exists. It is reloaded from the network each time the tab becomes visible, and
 * setUrl can replace it. getInstance returns whichever fragment was constructed last.
 */
package com.ixleto.student.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.orhanobut.logger.Logger;
import com.zenmevan.Constants;
import com.zenmevan.base.BaseFragment;
import com.zenmevan.util.NetworkUtils;
import com.ixleto.student.MyApplication;
import com.ixleto.student.R;
import com.webbridge.core.BridgeChromeClient;

public class QueryGradeFragment extends BaseFragment {
	
	private View rootView;
	
	@Bind(R.id.wv_query_grade)
	WebView mWebView;
	
	@Bind(R.id.tv_error)
	TextView tv_error;
	
	/**
	 * Built at construction from five getCurrentUser() calls, so a current user must exist when
	 * the fragment is created or this initializer throws a NullPointerException.
	 */
	private String url = Constants.QUERY_GRADE_URL+"?id="+MyApplication.getInstance().getCurrentUser().getId()
			+"&studentid="+MyApplication.getInstance().getCurrentUser().getStudentid()+"&orgid="+MyApplication.getInstance().getCurrentUser().getOrgid()
			+"&tenantid="+MyApplication.getInstance().getCurrentUser().getTenantid()+"&roletype="+MyApplication.getInstance().getCurrentUser().getRoletype();

	/** The grade tab made last: the one the main screen shows. */
	private static QueryGradeFragment instance;

	public QueryGradeFragment() {
		instance = this;
	}

	public static QueryGradeFragment newInstance() {
		return new QueryGradeFragment();
	}

	public static QueryGradeFragment getInstance() {
		return instance;
	}

	/** Shows another page of grades (an exam's): at once, or when the tab's page is made. */
	public void setUrl(String url) {
		this.url = url;
		// Before onCreateView, mWebView is null; the new url is only stored, and loadWebPage picks
		// it up later.
		if (mWebView != null) {
			mWebView.loadUrl(url);
		}
	}
	
	@Override
	public @Nullable View onCreateView(final LayoutInflater inflater, final @Nullable ViewGroup container, final @Nullable Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_query_grade, null);
		
		ButterKnife.bind(this, rootView);
		
		loadWebPage();
		
		return rootView;
	}
	
	
	private void loadWebPage() {
		WebSettings settings = mWebView.getSettings();
		settings.setJavaScriptEnabled(true);
		// With cache-first loading, the clearCache call in setUserVisibleHint is what makes a
		// returning tab fetch fresh grades instead of the cached page.
		settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		settings.setAppCacheEnabled(true);
		settings.setSupportZoom(false);

		// 是否支持通过JS打开新窗口
		settings.setJavaScriptCanOpenWindowsAutomatically(true);
		settings.setDomStorageEnabled(true);

		// 设置Web视图
		mWebView.setWebViewClient(new GradeWebViewClient(this));

		// 加载需要显示的网页
		mWebView.loadUrl(url);

		Logger.d(url);
	}
	
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		if(!isVisibleToUser){
			if(mWebView != null){
				mWebView.stopLoading();
			}
		}else{
			if(mWebView != null){
				// Network is checked only here; the first load in onCreateView goes ahead without
				// it. When offline, the error text is shown in place of the page.
				if (NetworkUtils.isNetworkAvailable(getHostActivity())) {
					mWebView.clearCache(true);
					mWebView.loadUrl(url);
					mWebView.setVisibility(View.VISIBLE);
					tv_error.setVisibility(View.GONE);
				}else{
					tv_error.setVisibility(View.VISIBLE);
					mWebView.setVisibility(View.GONE);
				}
			}
		}
	}
	

	public class GradeWebChromeClient extends BridgeChromeClient {

		/**
		 * Every override below only passes through to BridgeChromeClient.
		 */
		public GradeWebChromeClient(String baseUrl, Class cls) {
			super(baseUrl, cls);
		}
		
		@Override  
	    public boolean onJsAlert(WebView view, String url, String message, JsResult result)
	    {  
	        return super.onJsAlert(view, url, message, result);  
	    }  

		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			super.onProgressChanged(view, newProgress);
		}

		@Override
		public boolean onJsPrompt(WebView view, String url, String message,
				String defaultValue, JsPromptResult result) {
			return super.onJsPrompt(view, url, message, defaultValue, result);
		}
		
	}
}
