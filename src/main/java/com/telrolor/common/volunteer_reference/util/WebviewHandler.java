/*
 * Configures the given WebView and loads one address into it only when load is called; the
 * constructor just keeps the view and address.
 */
package com.telrolor.common.volunteer_reference.util;

import android.app.Activity;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows one H5 page of the college reference in a WebView, following its links inside the same view.
 */
public class WebviewHandler {

    private final WebView mWebView;
    private final String mUrl;

    public WebviewHandler(Activity activity, WebView webView, String url) {
        mWebView = webView;
        mUrl = url;
    }

    public void load() {
        WebSettings settings = mWebView.getSettings();
        // JavaScript and DOM storage are both off in a WebView by default, and the pages need
        // them.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // A plain WebViewClient makes the WebView open clicked links itself instead of handing
        // them to another app.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.loadUrl(mUrl);
    }
}
