/*
 * Shows one analysis of a question in a WebView, identified by the question and analysis ids
 * passed as intent extras, and lets the user share a link to it. init checks the extras,
 * configures the WebView, installs a subclass of CustomWebViewClient that handles analysis pages
 * and image previews in this screen, builds the share URL and loads the detail page with the
 * signed-in user's id, role and stored tokens. The mIsRefreshWeb flag links the lifecycle
 * together: short trips away clear it so the next onResume skips the reload, while every other
 * resume reloads the page.
 */
package com.ixleto.student.ui.querygrade;

import android.Manifest;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import com.zenmevan.CommonConstants;
import com.zenmevan.activity.ImagePreviewActivity;
import com.zenmevan.base.BaseActionBarActivity;
import com.zenmevan.util.NetworkUtil;
import com.zenmevan.util.PrefUtils;
import com.zenmevan.util.UrlParamsParser;
import com.ixleto.student.MyApplication;
import com.ixleto.student.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

/**
 * 我的解析详情
 */
public class MyAnalysisDetailActivity extends BaseActionBarActivity {


    public static final String ARG_QUESTION_ID = "arg_question_id";
    public static final String ARG_ANALYSIS_ID = "arg_analysis_id";

    private WebView mWebView;

    /**
     * True by default; cleared before a trip to the video player, image preview or an analysis
     * page so that the following onResume keeps the page instead of reloading it, then set back to
     * true on that resume.
     */
    private boolean mIsRefreshWeb = true;

    /**
     * Stays empty until init builds it with the network available; the share button checks for
     * emptiness and only shows a wait toast until then. If init ran offline it stays empty for the
     * life of the activity.
     */
    private String shareUrl = "";

    @Override
    protected View setMyContentView() {
        return getLayoutInflater().inflate(R.layout.activity_my_analysis_detail, null);
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        setMyActionBarTitle(getResources().getString(R.string.analysis_details));
        setMyRightImageView2(R.mipmap.icon_share);

        mWebView = (WebView)findViewById(R.id.webview);

        init();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful return from the video player suppresses the reload; a cancelled
        // playback leaves the flag set, so the page reloads.
        if(requestCode == CustomWebViewClient.REQ_VIDEO && resultCode == RESULT_OK){
            mIsRefreshWeb = false;
        }
        // Every result is also forwarded to the share SDK so it can finish share flows that come
        // back through an activity result.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The skip lasts for a single resume: the flag is reset here, so later resumes reload
        // again.
        if(!mIsRefreshWeb){
            mIsRefreshWeb = true;
        }else{
            mWebView.reload();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The root's children, including the WebView, are removed before the WebView's cache is
        // cleared and it is destroyed.
        getMyRootView().removeAllViews();
        mWebView.clearCache(true);
        mWebView.destroy();
    }

    /**
     * 初始化组件
     */
    private void init(){
        if(getIntent() != null){
            // Both ids must be non-empty; otherwise, as with a null intent, the screen shows a
            // parameter error toast and finishes without loading anything.
            if(!TextUtils.isEmpty(getIntent().getStringExtra(ARG_ANALYSIS_ID)) && !TextUtils.isEmpty(getIntent().getStringExtra(ARG_QUESTION_ID))) {

                WebSettings ws = mWebView.getSettings();
                ws.setJavaScriptEnabled(true);
                ws.setCacheMode(WebSettings.LOAD_NO_CACHE);
                //noinspection deprecation
                ws.setAppCacheEnabled(false);
                ws.setSupportZoom(false);
                ws.setUseWideViewPort(true);
                ws.setJavaScriptCanOpenWindowsAutomatically(true);
                ws.setDomStorageEnabled(true);

                mWebView.setWebChromeClient(new CustomChromeClient());
                // The anonymous subclass checks two cases before delegating, so those cases bypass
                // the parent's network check and routing.
                mWebView.setWebViewClient(new CustomWebViewClient(this){
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {

                        // Analysis pages load in place by returning false, with the action bar
                        // hidden and the flag cleared so the next resume does not reload over the
                        // navigation.
                        if (url.startsWith(CommonConstants.WEB_ANALYSIS_URL)) {
                            hideActionBar();
                            mIsRefreshWeb = false;
                            return false;
                        } else if (url.contains("bigimage.html")) {
                            //大图
                            Intent intent = new Intent(MyAnalysisDetailActivity.this, ImagePreviewActivity.class);
                            intent.putExtra("image_path", UrlParamsParser.ParamsParser(url).get("imgurl"));
                            intent.putExtra("isfromweb", true);
                            startActivity(intent);
                            // Same image preview as the parent, plus clearing the flag so that
                            // returning from the preview keeps the page.
                            mIsRefreshWeb = false;
                            return true;
                        }

                        // Everything else goes through the parent's offline check, native routes
                        // and H5-prefix filtering.
                        return super.shouldOverrideUrlLoading(view, url);
                    }
                });

                // Both URLs are built from the same user id and extras; the detail URL also
                // carries the role type and the TOKEN and refreshToken values from preferences,
                // e.g. accountId=7, quesid=12, analysisid=3 gives
                // ...?accountId=7&quesid=12&analysisid=3&roletype=...
                if (NetworkUtil.isNetWorkAvailable(this)) {
                    shareUrl = CommonConstants.WEB_MY_SHARE_ANALYSIS_URL + "?accountId=" + MyApplication.getInstance().getUserInfoToWeb().getId() + "&quesid=" + getIntent().getStringExtra(ARG_QUESTION_ID) + "&analysisid=" + getIntent().getStringExtra(ARG_ANALYSIS_ID) + "&issxt=true";
                    mWebView.loadUrl(CommonConstants.WEB_MY_ANALYSIS_DETAIL_URL + "?accountId=" + MyApplication.getInstance().getUserInfoToWeb().getId() + "&quesid=" + getIntent().getStringExtra(ARG_QUESTION_ID) + "&analysisid=" + getIntent().getStringExtra(ARG_ANALYSIS_ID) + "&roletype=" + MyApplication.getInstance().getUserInfoToWeb().getRoletype() + "&token=" + PrefUtils.getString(this, "TOKEN") + "&refreshToken=" + PrefUtils.getString(this, "refreshToken"));
                } else {
                    showToast(getResources().getString(R.string.no_connected_net));
                }

                String[] mPermissionList = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CALL_PHONE,
                        Manifest.permission.READ_LOGS, Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.SET_DEBUG_APP, Manifest.permission.SYSTEM_ALERT_WINDOW, Manifest.permission.GET_ACCOUNTS};
                // Permissions are requested with request code 100 every time init passes
                // validation, whether or not the page could be loaded.
                ActivityCompat.requestPermissions(MyAnalysisDetailActivity.this, mPermissionList, 100);

            } else {
                showToast(getResources().getString(R.string.param_err));
                finish();
            }
        } else {
            showToast(getResources().getString(R.string.param_err));
            finish();
        }
    }


    /**
     * 自定义WebChromeClient
     */
    public class CustomChromeClient extends WebChromeClient {
        /**
         * Progress updates are passed straight to the default implementation.
         */
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }
    }

    @Override
    public void clickMyRightImageView2() {
        UMImage thumb =  new UMImage(this, BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
        // Shares shareUrl with the launcher icon as thumbnail, offering the five platforms in the
        // display list and reporting the outcome through umShareListener.
        if(!TextUtils.isEmpty(shareUrl)) {
            SHARE_MEDIA[] displaylist = new SHARE_MEDIA[]{SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.SINA};
            new ShareAction(this).setDisplayList(displaylist)
                    .withText("试题解析分享-生学堂")
                    .withTitle("试题解析分享-生学堂")
                    .withTargetUrl(shareUrl)
                    .withMedia(thumb)
                    .setListenerList(umShareListener)
                    .open();
        } else {
            showToast("初始化分享中，请稍后...");
        }
    }

    /**
     * Initialised when the activity is constructed, so the listener exists before any share can
     * open; a cancelled share shows nothing.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(MyAnalysisDetailActivity.this,"分享成功",Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(MyAnalysisDetailActivity.this,"分享失败",Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {

        }
    };
}
