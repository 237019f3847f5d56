/*
 * Shows the analysis page for the question id passed as an intent extra in a WebView, with
 * CustomWebViewClient handling navigation. init rejects a blank id by showing a toast and
 * finishing; otherwise it configures the WebView like the analysis-detail screen and loads the
 * page with the user's id, role, a fixed isteacher=0 and the stored tokens. Unlike the detail
 * screen, it does not reload on resume.
 */
package com.ixleto.student.ui.querygrade;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.zenmevan.CommonConstants;
import com.zenmevan.base.BaseActionBarActivity;
import com.zenmevan.util.NetworkUtil;
import com.zenmevan.util.PrefUtils;
import com.ixleto.student.MyApplication;
import com.ixleto.student.R;

/**
 * 查看解析
 */
public class WatchAnalysisActivity extends BaseActionBarActivity {

    public static final String ARG_QUESTION_ID = "arg_question_id";

    private WebView mWebView;

    private boolean mIsRefreshWeb = true;

    @Override
    protected View setMyContentView() {
        return getLayoutInflater().inflate(R.layout.acticity_watch_analysis, null);
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        setMyActionBarTitle(getResources().getString(R.string.view_analysis));

        mWebView = (WebView)findViewById(R.id.webview);

        init();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if(requestCode == CustomWebViewClient.REQ_VIDEO && resultCode == RESULT_OK){
            mIsRefreshWeb = false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        getMyRootView().removeAllViews();
        mWebView.clearCache(true);
        mWebView.destroy();
    }

    /**
     * 初始化组件
     */
    private void init(){
        // A missing extra also counts as empty, so a bare intent finishes the screen before any
        // WebView setup.
        if(TextUtils.isEmpty(getIntent().getStringExtra(ARG_QUESTION_ID))){
            showToast(getResources().getString(R.string.analysis_id_is_blank));
            finish();
        } else {

            WebSettings ws = mWebView.getSettings();
            ws.setJavaScriptEnabled(true);
            ws.setCacheMode(WebSettings.LOAD_NO_CACHE);
            //noinspection deprecation
            ws.setAppCacheEnabled(false);
            ws.setSupportZoom(false);
            ws.setUseWideViewPort(true);
            ws.setJavaScriptCanOpenWindowsAutomatically(true);
            ws.setDomStorageEnabled(true);

            mWebView.setWebChromeClient(new WebChromeClient());
            // The plain CustomWebViewClient is used, so page links follow only its prefix rules,
            // without the detail screen's extra cases.
            mWebView.setWebViewClient(new CustomWebViewClient(this));
            // At this point the flag still holds its initial true, so the load proceeds whenever
            // the network is available.
            if (mIsRefreshWeb) {
                if (NetworkUtil.isNetWorkAvailable(this) && mWebView != null) {
                    // The query matches the detail screen's URL without analysisid and with
                    // isteacher fixed at 0; e.g. accountId=7 and quesid=12 produce
                    // ...?accountId=7&quesid=12&roletype=...&isteacher=0&token=...&refreshToken=...
                    mWebView.loadUrl(CommonConstants.WEB_WATCH_ANALYSIS_URL + "?accountId=" + MyApplication.getInstance().getUserInfoToWeb().getId() + "&quesid=" + getIntent().getStringExtra(ARG_QUESTION_ID) + "&roletype=" + MyApplication.getInstance().getUserInfoToWeb().getRoletype() + "&isteacher=" + 0 + "&token=" + PrefUtils.getString(this, "TOKEN") + "&refreshToken=" + PrefUtils.getString(this, "refreshToken"));
                } else {
                    showToast(getResources().getString(R.string.no_connected_net));
                }
            }
        }
    }

}
