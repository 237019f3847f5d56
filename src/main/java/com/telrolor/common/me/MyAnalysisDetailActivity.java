/*
 * Shows one answer analysis in a WebView, built from an analysis id and a question id passed in
 * the launching Intent. initContentView sets the title and share icon, binds the WebView and calls
 * init. init rejects missing ids, configures the WebView, sends some in-page links to native
 * screens, and loads the page with the user's account, role and stored tokens as query parameters.
 * init also fills shareUrl, which the share icon handler needs before it opens the share panel.
 * The mIsRefreshWeb flag links onResume to the other screens: the page reloads on every resume
 * except the one right after the flag was cleared.
 */
package com.telrolor.common.me;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import com.zenmevan.CommonConstants;
import com.zenmevan.activity.ImagePreviewActivity;
import com.zenmevan.base.BaseActionBarActivity;
import com.zenmevan.base.BaseApplication;
import com.zenmevan.util.NetworkUtil;
import com.zenmevan.util.PrefUtils;
import com.zenmevan.util.UrlParamsParser;
import com.sxw.common.R;
import com.ixleto.student.ui.workbook.InviteParsingActivity;
import com.ixleto.student.ui.querygrade.CustomWebViewClient;
import com.ixleto.student.ui.querygrade.WatchAnalysisActivity;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

/**
 * 题目解析详情
 */
public class MyAnalysisDetailActivity extends BaseActionBarActivity {
    /**
     * Both extras must be non-empty strings, or init finishes the activity. They are read again
     * from the Intent wherever they are needed rather than stored.
     */
    public static final String ARG_ANALYSIS_ID = "arg_analysis_id";
    public static final String ARG_QUESTION_ID = "arg_question_id";
    private WebView mWebView;
    /**
     * Read by onResume. A false value skips exactly one reload and is then set back to true.
     */
    private boolean mIsRefreshWeb = true; //是否刷新网页
    private String question_id;
    /**
     * Stays empty until init builds it, which happens only when a network is available.
     * clickMyRightImageView2 refuses to share while it is empty.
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
        mWebView = (WebView) findViewById(R.id.webview);
        // mWebView must be assigned before init, because init configures and loads it.
        init();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the content views from the root before the WebView itself is destroyed.
        getMyRootView().removeAllViews();
        mWebView.destroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_OK for request code 1 suppresses the reload that the next onResume would
        // otherwise do.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            this.mIsRefreshWeb = false;
        }

        // Every result is forwarded to UMShareAPI, whatever the request code, so the share SDK can
        // finish its own callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A false flag is used up here: this resume keeps the current page, and the following one
        // reloads again.
        if (!this.mIsRefreshWeb) {
            this.mIsRefreshWeb = true;
        } else {
            mWebView.reload();
        }
    }

    private void init() {
        if (getIntent() != null) {
            // A missing or empty id ends the screen before any WebView setup, so the rest of init
            // can read both extras without checks.
            if (TextUtils.isEmpty(getIntent().getStringExtra(ARG_ANALYSIS_ID)) || TextUtils.isEmpty(getIntent().getStringExtra(ARG_QUESTION_ID))) {
                showToast(getResources().getString(R.string.param_err));
                this.finish();
                return;
            }
        } else {
            showToast(getResources().getString(R.string.param_err));
            this.finish();
            return;
        }

        WebSettings ws = mWebView.getSettings();
        ws.setCacheMode(ws.LOAD_NO_CACHE);  // 不使用缓存
        ws.setAppCacheEnabled(true); // 启用Application Caches
        ws.setJavaScriptEnabled(true);
        ws.setSupportZoom(false);
        ws.setJavaScriptCanOpenWindowsAutomatically(true);
        ws.setDomStorageEnabled(true); // 本地数据存储防止网页太大加载失败

        mWebView.setWebChromeClient(new CustomChromeClient());
        mWebView.setWebViewClient(new CustomWebViewClient(this) {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                boolean ret;
                // Analysis links ignore their own query parameters and pass this screen's question
                // id from the Intent.
                if (url.startsWith(CommonConstants.WEB_ANALYSIS_URL)) {
                    Intent goAnalysisIntent = new Intent(MyAnalysisDetailActivity.this,
                        WatchAnalysisActivity.class);
                    goAnalysisIntent.putExtra("arg_question_id",
                        getIntent().getStringExtra(ARG_QUESTION_ID));
                    startActivity(goAnalysisIntent);
                    ret = true;
                } else if (url.contains("bigimage.html")) {
                    Intent bigimageIntent = new Intent(MyAnalysisDetailActivity.this, ImagePreviewActivity.class);
                    bigimageIntent.putExtra("image_path", UrlParamsParser.ParamsParser(url).get("imgurl"));
                    bigimageIntent.putExtra("isfromweb", true); // 网络加载图片标记
                    startActivity(bigimageIntent);
                    mIsRefreshWeb = false;
                    ret = true;
                } else if (url.startsWith(CommonConstants.WEB_GO_TO_INVITE_ACTIVITY_URL)) {
                    Intent goInviteActivityIntent = new Intent(MyAnalysisDetailActivity.this,
                        InviteParsingActivity.class);
                    goInviteActivityIntent.putExtra("question_id",
                        UrlParamsParser.ParamsParser(url).get("quesid"));
                    goInviteActivityIntent.putExtra("subject_id",
                        UrlParamsParser.ParamsParser(url).get("subjectid"));
                    startActivity(goInviteActivityIntent);

                    ret = true;
                } else {
                    ret = super.shouldOverrideUrlLoading(view, url);
                }
                return ret;
            }

        });

        // Without a network neither URL is built. shareUrl stays empty and nothing loads, so only
        // the toast appears.
        if (NetworkUtil.isNetWorkAvailable(this)) {
            // Example: with account id 7, question q1 and analysis a1 the query is
            // ?accountId=7&quesid=q1&analysisid=a1&issxt=true, because the boolean is appended as
            // the text true. Unlike the page URL, it carries no role or tokens.
            shareUrl = CommonConstants.WEB_MY_SHARE_ANALYSIS_URL +
                "?accountId=" + BaseApplication.getInstance().getUserInfoToWeb().getId() +
                "&quesid=" + getIntent().getStringExtra(ARG_QUESTION_ID) +
                "&analysisid=" + getIntent().getStringExtra(ARG_ANALYSIS_ID) +
                "&issxt=" + true;
            // The page URL takes the same three ids plus roletype and the TOKEN and refreshToken
            // values stored in preferences.
            mWebView.loadUrl(CommonConstants.WEB_MY_ANALYSIS_DETAIL_URL +
                "?accountId=" + BaseApplication.getInstance().getUserInfoToWeb().getId() +
                "&quesid=" + getIntent().getStringExtra(ARG_QUESTION_ID) +
                "&analysisid=" + getIntent().getStringExtra(ARG_ANALYSIS_ID) +
                "&roletype=" + BaseApplication.getInstance().getUserInfoToWeb().getRoletype() +
                "&token=" + PrefUtils.getString(this, "TOKEN") +
                "&refreshToken=" + PrefUtils.getString(this, "refreshToken"));
        } else {
            showToast(getResources().getString(R.string.no_connected_net));
        }
    }

    @Override
    public void clickMyRightImageView2() {
        // The launcher icon is the share thumbnail. It is decoded on every tap, even when the
        // panel then does not open.
        UMImage image = new UMImage(this, BitmapFactory.decodeResource(
            getResources(), R.mipmap.ic_launcher));
        // An empty shareUrl means init never reached the network branch, so the user is told to
        // wait instead of sharing an empty target.
        if (!TextUtils.isEmpty(shareUrl)) {
            // Sets which platforms the share panel offers and in what order.
            SHARE_MEDIA[] displaylist = new SHARE_MEDIA[]
                {
                    SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE,
                    SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE,
                    SHARE_MEDIA.SINA,
                };
            new ShareAction(this).setDisplayList(displaylist)
                .withText("试题解析分享-生学堂")
                .withTitle("试题解析分享-生学堂")
                .withTargetUrl(shareUrl)
                .withMedia(image)
                .setListenerList(umShareListener)
                .open();
        } else {
            showToast("初始化分享中，请稍后...");
        }
    }

    /**
     * 处理加载进度
     */
    public class CustomChromeClient extends WebChromeClient {
        public CustomChromeClient() {
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }

    }
    /*
    * Umeng分享
    * */
    private UMShareListener umShareListener = new UMShareListener() {
        // Each share callback gets a short toast, except onCancel below.
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(MyAnalysisDetailActivity.this, "分享成功", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(MyAnalysisDetailActivity.this, "分享失败", Toast.LENGTH_SHORT).show();
        }

        // A cancelled share shows nothing.
        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    };
}
