/*
 * Intercepts navigation inside the app's H5 web pages. While offline it hides the WebView and
 * blocks every load; otherwise known URL prefixes open native screens, with query parameters
 * pulled out by UrlParamsParser, the comment page loads in place with the action bar hidden, other
 * pages under the H5 prefix are loaded explicitly, and anything else is refused with a toast.
 * onPageStarted repeats the prefix check for loads that never pass through the override, and
 * onPageFinished shows or hides the host activity's action bar by page path. The host is held for
 * the client's whole life.
 */
package com.ixleto.student.ui.querygrade;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.zenmevan.CommonConfig;
import com.zenmevan.CommonConstants;
import com.zenmevan.activity.IParseActivity;
import com.zenmevan.activity.ImagePreviewActivity;
import com.zenmevan.activity.PlayVideoActivity;
import com.zenmevan.base.BaseActionBarActivity;
import com.zenmevan.util.DateUtil;
import com.zenmevan.util.LogToFile;
import com.zenmevan.util.NetworkUtil;
import com.zenmevan.util.UrlParamsParser;
import com.ixleto.student.R;
import com.ixleto.student.ui.workbook.InviteParsingActivity;
import com.ixleto.student.ui.workbook.WorkAnalysisActivity;
import com.ixleto.student.ui.me.GradeCommentListActivity;

/**
 * 自定义的WebViewClient类
 */
public class CustomWebViewClient extends WebViewClient {

    /**
     * Request code for the video player; host activities compare against it in onActivityResult to
     * skip their next reload after playback returns RESULT_OK.
     */
    public static final int REQ_VIDEO = 1;

    /**
     * Host activity used as the Context for intents, toasts and network checks, and whose action
     * bar is shown or hidden.
     */
    private BaseActionBarActivity activity;

    public CustomWebViewClient(BaseActionBarActivity activity){
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // True means the URL was consumed here and the WebView must not load it itself; only the
        // comment-page branch leaves it false.
        boolean res = false;
        // Network is checked before any prefix, so when offline even links to native screens are
        // blocked and the whole WebView is hidden.
        if(!NetworkUtil.isNetWorkAvailable(activity)) {
            Toast.makeText(activity, activity.getResources().getString(R.string.no_connected_net), Toast.LENGTH_SHORT).show();
            view.setVisibility(View.GONE);
            res = true;
        } else {
            // Branches are tested top to bottom and the first match wins, so a URL matching two
            // prefixes goes to the earlier screen; keep this order in mind when adding a route.
            if(url.startsWith(CommonConstants.WEB_GO_TO_EXAM_ANALYSIS_URL)){
                //查看作业分析
                Intent intent = new Intent(activity, WorkAnalysisActivity.class);
                // The query parameter base_course_id is passed under the extra key
                // arg_assignment_id; for example ...?base_course_id=42 puts "42" into that extra.
                intent.putExtra("arg_assignment_id", UrlParamsParser.ParamsParser(url).get("base_course_id"));
                activity.startActivity(intent);
                res = true;
            } else
                if(url.startsWith(CommonConstants.WEB_GO_TO_PERFORMANCE_REVIEW_URL)){
                    //查看作业点评列表
                    Intent intent = new Intent(activity, GradeCommentListActivity.class);
                    activity.startActivity(intent);
                    res = true;
                } else
                    if(url.startsWith(CommonConstants.WEB_GO_TO_IPARSE_ACTIVITY_URL)){
                        //查看详解
                        Intent intent = new Intent(activity, IParseActivity.class);
                        intent.putExtra("arg_question_id", UrlParamsParser.ParamsParser(url).get("quesid"));
                        activity.startActivity(intent);
                        res = true;
                    } else
                        if(url.startsWith(CommonConstants.WEB_GO_TO_INVITE_ACTIVITY_URL)){
                            //邀请
                            Intent intent = new Intent(activity, InviteParsingActivity.class);
                            intent.putExtra("question_id", UrlParamsParser.ParamsParser(url).get("quesid"));
                            // The URL is parsed once per extra; quesid and subjectid both come
                            // from the same query string.
                            intent.putExtra("subject_id", UrlParamsParser.ParamsParser(url).get("subjectid"));
                            activity.startActivity(intent);
                            res = true;
                        } else
                            if(url.startsWith(CommonConstants.WEB_PLAY_VIDEO__URL)){
                                //播放视频
                                Intent intent = new Intent(activity, PlayVideoActivity.class);
                                intent.putExtra("video_url", UrlParamsParser.ParamsParser(url).get("fileurl"));
                                // Started for a result so the host can recognise REQ_VIDEO when
                                // playback returns.
                                activity.startActivityForResult(intent, REQ_VIDEO);
                                res = true;
                            } else
                                if(url.startsWith(CommonConstants.WEB_COMMENT_URL)){
                                    //评论或者回复
                                    activity.hideActionBar();
                                    
                                } else if (url.contains("bigimage.html")) {
                                    //大图
                                    Intent intent = new Intent(activity, ImagePreviewActivity.class);
                                    // Matched by substring anywhere in the URL rather than by
                                    // prefix, so any path containing bigimage.html opens the
                                    // native image preview with the imgurl parameter and isfromweb
                                    // set to true.
                                    intent.putExtra("image_path", UrlParamsParser.ParamsParser(url).get("imgurl"));
                                    intent.putExtra("isfromweb", true);
                                    activity.startActivity(intent);
                                    res = true;
                                } else {
                                    // Unmatched URLs under the H5 prefix are loaded manually and
                                    // logged with a timestamp; returning true then keeps the
                                    // WebView from loading the same URL a second time.
                                    if(url.startsWith(CommonConfig.getH5Prefix())){
                                        view.loadUrl(url);
                                        LogToFile.i(DateUtil.getLogDate() + " --> web url:", url);
                                    } else {
                                        // Links outside the H5 prefix are refused: only the error
                                        // toast appears and the current page stays.
                                        Toast.makeText(activity, activity.getResources().getString(R.string.current_page_err),Toast.LENGTH_SHORT).show();
                                    }
                                    res = true;
                                }
        }

        // For the comment URL branch the action bar is hidden and res stays false, so the WebView
        // loads that page itself.
        return res;
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Any SSL error cancels the load, so a page with a certificate problem is never displayed.
        handler.cancel();
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);

        // Catches loads that skip shouldOverrideUrlLoading, such as an initial loadUrl or the
        // comment page, and stops any that fall outside the H5 prefix.
        if(!url.startsWith(CommonConfig.getH5Prefix())){
            view.stopLoading();
            Toast.makeText(activity, activity.getResources().getString(R.string.current_page_err), Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);

        //判断是否需要隐藏ActionBar，1.当前页面是查看解析页面；2.当前页面是作业点评页面
        if(url.contains("/pages/analysis.html?")){
            activity.showActionBar();
        } else if(url.contains("analysis/comment.html")
                    || url.contains("/pages/analysis.html")
                    ){
            activity.hideActionBar();
        } else {
            // Every other page shows the bar again, undoing a hide left by an earlier page in the
            // same WebView.
            activity.showActionBar();
        }

    }
}
