package com.ixleto.student.ui.fragment;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps the grade pages' links inside the tab's web view.
 */
class GradeWebViewClient extends WebViewClient {

    GradeWebViewClient(QueryGradeFragment fragment) {
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
