/*
 * Screen holding one WebView: init runs after the views are bound, sets up the toolbar and
 * WebView, then loads the extra address once; the title follows each page and back moves through
 * web history before leaving.
 */
package com.ixleto.common.ui.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.belmeria.android.base.di.component.AppComponent;
import cn.belmeria.android.base.utils.TokenPreUtil;

import com.ixleto.common.ui.BaseNewActivity;
import com.ixleto.student.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

import java.util.Collections;

/**
 * A web page in the app (banner, topic, grade and analysis pages, a file to view): it opens the
 * address given as banner_url with the login token, and takes the page's title.
 */
@EActivity(R.layout.activity_banner)
public class BannerActivity extends BaseNewActivity {

    @Extra("banner_url")
    String url;

    /**
     * False when not passed, which gives the normal page layout.
     */
    @Extra("isFile")
    boolean isFile;

    @ViewById(R.id.wv_banner)
    WebView webView;

    /**
     * Overridden empty: this screen has no presenter.
     */
    @Override
    public void setupActivityComponent(AppComponent appComponent) {
    }

    @AfterViews
    void init() {
        initToolbar();
        setTitle("", true, false);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // A file is shown whole and can be zoomed.
        webView.getSettings().setBuiltInZoomControls(isFile);
        webView.getSettings().setUseWideViewPort(isFile);
        webView.getSettings().setLoadWithOverviewMode(isFile);
        // A plain WebViewClient keeps followed links inside this WebView.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                setTitle(title, true, false);
            }
        });
        // The TOKEN header goes only with this first request; pages reached from it are loaded
        // without it.
        webView.loadUrl(url, Collections.singletonMap("TOKEN", TokenPreUtil.getTokenInfoBean(this).getToken()));
    }

    @Override
    public void onBackPressed() {
        // Back steps through pages visited inside the WebView before closing the screen.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
