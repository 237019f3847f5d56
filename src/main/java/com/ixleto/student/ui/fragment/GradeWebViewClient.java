/*
 * Decides where each link on a grade page goes. shouldOverrideUrlLoading first checks for the host
 * screen and the network, then tests the URL against known prefixes in a fixed order. Most matches
 * start a native screen, with query values copied into extras, and the video page is started
 * through the fragment for a result. onPageStarted stops any load outside the H5 prefix that got
 * past those checks, and every SSL error cancels the load.
 */
package com.ixleto.student.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.ixleto.student.ui.me.GradeCommentListActivity;
import com.ixleto.student.ui.workbook.InviteParsingActivity;
import com.ixleto.student.ui.workbook.WorkAnalysisActivity;
import com.zenmevan.activity.IParseActivity;
import com.zenmevan.activity.ImagePreviewActivity;
import com.zenmevan.activity.PlayVideoActivity;
import com.zenmevan.CommonConfig;
import com.zenmevan.CommonConstants;
import com.zenmevan.util.NetworkUtils;

/**
 * Routes the grade pages' links for the query-grade tab as the analysis screens' web client does:
 * the pages that stand for a native screen open it, comment pages and other pages under the H5 prefix
 * load in the tab, anything else is refused; offline, the tab's web view is hidden.
 */
class GradeWebViewClient extends WebViewClient {

    /** The video page is opened for a result, like the analysis screens do. */
    static final int REQ_VIDEO = 1;

    private final QueryGradeFragment fragment;

    GradeWebViewClient(QueryGradeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Activity activity = fragment.getHostActivity();
        // With no host screen nothing can be started, so the link is swallowed.
        if (activity == null) {
            return true;
        }
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            Toast.makeText(activity, "网络未连接，请检查网络设置", Toast.LENGTH_SHORT).show();
            // The whole web view is hidden, not just this link refused, and nothing here shows it
            // again.
            view.setVisibility(View.GONE);
            return true;
        }
        // Parsed once; a missing query parameter gives a null extra.
        Uri uri = Uri.parse(url);
        // The first matching test wins, so a prefix must come before any shorter prefix it starts
        // with.
        if (url.startsWith(CommonConstants.WEB_GO_TO_EXAM_ANALYSIS_URL)) {
            // The page's base_course_id is passed under the arg_assignment_id key.
            activity.startActivity(screen(activity, WorkAnalysisActivity.class)
                    .putExtra("arg_assignment_id", uri.getQueryParameter("base_course_id")));
        } else if (url.startsWith(CommonConstants.WEB_GO_TO_PERFORMANCE_REVIEW_URL)) {
            activity.startActivity(new Intent(activity, GradeCommentListActivity.class));
        } else if (url.startsWith(CommonConstants.WEB_GO_TO_IPARSE_ACTIVITY_URL)) {
            activity.startActivity(screen(activity, IParseActivity.class)
                    .putExtra("arg_question_id", uri.getQueryParameter("quesid")));
        } else if (url.startsWith(CommonConstants.WEB_GO_TO_INVITE_ACTIVITY_URL)) {
            activity.startActivity(screen(activity, InviteParsingActivity.class)
                    .putExtra("question_id", uri.getQueryParameter("quesid"))
                    .putExtra("subject_id", uri.getQueryParameter("subjectid")));
        } else if (url.startsWith(CommonConstants.WEB_PLAY_VIDEO__URL)) {
            // Started through the fragment so that the result comes back to it with REQ_VIDEO.
            fragment.startActivityForResult(screen(activity, PlayVideoActivity.class)
                    .putExtra("video_url", uri.getQueryParameter("fileurl")), REQ_VIDEO);
        } else if (url.startsWith(CommonConstants.WEB_COMMENT_URL)) {
            // Returning false lets the web view load comment pages itself.
            return false;
        } else if (url.contains("bigimage.html")) {
            activity.startActivity(screen(activity, ImagePreviewActivity.class)
                    .putExtra("image_path", uri.getQueryParameter("imgurl"))
                    .putExtra("isfromweb", true));
        } else if (url.startsWith(CommonConfig.getH5Prefix())) {
            // Pages under the H5 prefix are loaded into this same view.
            view.loadUrl(url);
        } else {
            // A refused link still returns true, so the view stays on the current page.
            Toast.makeText(activity, "当前页面无法访问", Toast.LENGTH_SHORT).show();
        }
        return true;
    }

    /** The native screens the pages open. */
    private static Intent screen(Activity activity, Class<?> screen) {
        return new Intent(activity, screen);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Every certificate error cancels the load, so a page with an SSL error is never shown.
        handler.cancel();
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // Checked again here because loads started by loadUrl from code never pass through
        // shouldOverrideUrlLoading.
        if (!url.startsWith(CommonConfig.getH5Prefix())) {
            view.stopLoading();
            // The host may already be gone, and then the toast is skipped.
            if (fragment.getHostActivity() != null) {
                Toast.makeText(fragment.getHostActivity(), "当前页面无法访问", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
