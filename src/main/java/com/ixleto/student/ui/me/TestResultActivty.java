/*
 * Shows a student's test result as a web page in a WebView, whose views ButterKnife binds when the
 * content view is inflated. initParam reads the questionnaire id from the intent. initContentView
 * configures the WebView, builds the result URL from that id plus tenant, account and token values
 * kept in preferences, and loads it, or shows the error text instead when offline. A WebViewClient
 * keeps navigation inside this screen: a link to the exit URL closes the activity, other links
 * only show a toast, and any page starting outside the H5 prefix is stopped.
 */
package com.ixleto.student.ui.me;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zenmevan.CommonConfig;
import com.zenmevan.CommonConstants;
import com.zenmevan.base.BaseApplication;
import com.zenmevan.base.BaseUIActivity;
import com.zenmevan.util.DateUtil;
import com.zenmevan.util.LogToFile;
import com.zenmevan.util.NetworkUtil;
import com.zenmevan.util.PrefUtils;
import com.pedant.SafeWebViewBridge.InjectedChromeClient;
import com.ixleto.student.R;

public class TestResultActivty extends BaseUIActivity {

    private View mContentView;
    @Bind(R.id.wv_manage)
    WebView mWebView;
    @Bind(R.id.tv_error)
    TextView tv_error;
    private String url;
    private int mQuestionnaireId;

    @Override
    protected View setMyContentView() {
        mContentView = getLayoutInflater().inflate(
                R.layout.activity_test_result, null);
        // Binding on the freshly inflated view is what makes mWebView and tv_error non-null by the
        // time initContentView uses them.
        ButterKnife.bind(this, mContentView);
        return mContentView;
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        WebSettings ws = mWebView.getSettings();
        ws.setJavaScriptEnabled(true);
        // 设置不缓存
        ws.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // With the app cache off and clearCache(true) below also removing disk files, each visit
        // fetches the result page afresh.
        ws.setAppCacheEnabled(false);
        ws.setSupportZoom(false);
        ws.setUseWideViewPort(true);
        ws.setJavaScriptCanOpenWindowsAutomatically(true);
        // 开启DomStorage
        ws.setDomStorageEnabled(true);
        if (mWebView != null) {
            mWebView.clearCache(true);
            if (NetworkUtil.isNetWorkAvailable(this)) {
                // The URL is assembled only while the field is empty; it carries mQuestionnaireId,
                // so initParam has to have run first, or else the int default 0 is sent.
                if (TextUtils.isEmpty(url)) {
                    url = CommonConstants.TEST_RESULT_URL
                            + "?tenantid="
                            + PrefUtils.getString(
                            BaseApplication.getInstance(), "tenantId")
                            + "&studentid"
                            + "="
                            + PrefUtils
                            .getString(BaseApplication.getInstance(),
                                    "account_id")
                            + "&questionnaireId"
                            + "="
                            + mQuestionnaireId
                            + "&token"
                            + "="
                            + PrefUtils.getString(this, "TOKEN")
                            + "&refreshToken"
                            + "="
                            + PrefUtils.getString(this, "refreshToken");
                }
                mWebView.loadUrl(url);
                // 日志中不写入带令牌的完整地址
                LogToFile.i(DateUtil.getLogDate() + " --> web url:", CommonConstants.TEST_RESULT_URL);
                tv_error.setVisibility(View.GONE);
            } else {
                // Offline, the error text replaces the WebView and no load is attempted.
                tv_error.setVisibility(View.VISIBLE);
                mWebView.setVisibility(View.GONE);
            }
        }
        mWebView.setWebViewClient(new WebViewClient() {
            // Returning true for every URL means the WebView never follows a link itself; the url
            // parameter here shadows the field.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith(CommonConstants.TEST_RESULT_OUT_URL)) {
                    TestResultActivty.this.finish();
                } else {
                    showToast(getString(R.string.network_access_error));
                }
                return true;
            }


            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Any page start whose address lacks the H5 prefix is stopped with an error toast,
                // and this includes the first load.
                if (!url.startsWith(CommonConfig.getH5Prefix())) {
                    view.stopLoading();
                    Toast.makeText(TestResultActivty.this, getString(R.string.network_access_error), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    @Override
    protected void initParam() {
        super.initParam();
        // -1 when the extra is missing, and it is then sent in the URL as questionnaireId=-1.
        mQuestionnaireId = getIntent().getIntExtra("questionnaireId", -1);
    }

    @Override
    protected View setMyActionBarView() {
        // Supplies no custom action bar view for this screen.
        return null;
    }

    /**
     * Chrome client whose constructor hands the injected name and class to InjectedChromeClient;
     * both overrides only call super, so its behaviour is the base client's.
     */
    public class CustomChromeClient extends InjectedChromeClient {

        public CustomChromeClient(String injectedName, Class injectedCls) {
            super(injectedName, injectedCls);
        }

        @Override
        public boolean onJsAlert(WebView webView, String url, String message,
                                 JsResult result) {
            return super.onJsAlert(webView, url, message, result);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }
    }

}
