/*
 * Shows one teacher's grade comment with its paged replies, and lets the student add a reply or
 * thank the comment. initParam reads the comment's fields from the intent extras and the student's
 * id and portrait path from preferences, and initContentView shows them, so initParam has to run
 * first. replyList fetches pages of ten into mReplyList, which ReplyAdapter renders in the
 * pull-to-refresh list. Pull-down restarts at page one, and pull-up asks for the next page while
 * mRequestTotal allows. saveReply and goodCount post to the server, and a saved reply reloads the
 * list from page one.
 */
package com.ixleto.student.ui.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.zenmevan.BizInterface;
import com.zenmevan.base.AdapterBase;
import com.zenmevan.base.BaseActionBarActivity;
import com.zenmevan.base.BaseApplication;
import com.zenmevan.entity.TResult;
import com.zenmevan.net.HttpXUtilsManager;
import com.zenmevan.util.ImageLoaderUtil;
import com.zenmevan.util.PrefUtils;
import com.zenmevan.widgets.image.SYNCCircleImageView;
import com.zenmevan.widgets.pull_refresh.PullToRefreshBase;
import com.zenmevan.widgets.pull_refresh.PullToRefreshListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixleto.student.R;
import com.ixleto.student.ui.me.entity.ReplyList;
import com.ixleto.student.ui.me.entity.ReplyListResponse;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;

/**
 * 成绩点评详情界面
 */

public class GradeCommentDetailActivity extends BaseActionBarActivity {
    @Bind(R.id.im_portrait)
    SYNCCircleImageView portrait;   //老师头像

    @Bind(R.id.tv_comment_teacher)  //老师姓名
    TextView commentTeacher;

    @Bind(R.id.tv_comment_time)     //点评时间
    TextView commentTime;

    @Bind(R.id.tv_comment_exam)     //评价考试
    TextView commentExam;

    @Bind(R.id.tv_content)          //点评内容
    TextView content;

    @Bind(R.id.tv_replycount)       //回复数
    TextView mReplycount;

    @Bind(R.id.tv_goodcount)        //点赞数
    TextView goodcount;

    @Bind(R.id.lv_grade_comment_detail)
    PullToRefreshListView mListView;    //列表

    @Bind(R.id.et_answer)           //回复框
    EditText myReply;

    @Bind(R.id.tv_send)             //添加回复
    TextView send;

    @Bind(R.id.linearLayout_thank)  //点赞
    LinearLayout linearLayout_thank;

    /**
     * An up value of "0" counts and sends the thank (once: up becomes "1"); any other value (or
     * null) shows the already-liked prompt.
     */
    @OnClick(R.id.linearLayout_thank) void clickThank(){
        if ("0".equals(up)) {
            // The count comes from the goodcount extra, not from the label, e.g. "5" shows 感谢(6).
            // A missing or non-numeric extra throws NumberFormatException here.
            int goodCount = Integer.parseInt(replygoodcount) + 1;
            goodcount.setText("感谢" + "(" + goodCount + ")");
            // The label and up change at once, before the request returns; goodCount's callbacks
            // only set thank.
            goodCount(commentid);
            up = "1";
        } else {
            showToast(getResources().getString(R.string.liked_prompt));
        }
    }

    @Bind(R.id.tv_comment_course)
    TextView mComment;

    private View mRootView;
    /**
     * Null until a thank request ends, then true on success and false on error.
     */
    private Boolean thank;  //是否点赞

    //从上个界面及本地获取的值
    private String commentid;          //点评id
    private String account_id;         //学生id
    /**
     * The student's own portrait path, sent with each saved reply; replyportrait is the teacher's,
     * shown in the header.
     */
    private String portrait_path;      //头像路径
    private String replyportrait;      //回复的头像
    private String teacherName;        //老师姓名
    private String subjectName;        //课程名称
    private String createdTime;        //点评时间
    private String examName;           //考试名称
    private String replycontent;       //点评内容
    /**
     * Starts as the extra and is replaced by the reply-count label's text after each saved reply.
     */
    private String replycount;         //回复数
    private String replygoodcount;     //点赞数
    private String teacherId;          //老师id
    private String up;                 //点赞状态
    private List<ReplyList> mReplyList;//回复列表
    /**
     * Remaining item count that decides whether a pull-up may load another page. Each successful
     * load sets it from the stored "total" less the pages before the loaded one, and each pull-up
     * lowers it by one page of 10.
     */
    private int mRequestTotal = 0;     //加载总量
    private ReplyAdapter mAdapter;     //适配器
    /**
     * Page number of the last request; pull-down and sending reset it to 1, and pull-up raises it
     * by one.
     */
    private int mCurrentPage = 1;      //当前页

    @Override
    protected View setMyContentView() {
        mRootView = getLayoutInflater().inflate(R.layout.activity_grade_comment_detail, null);
        // Fills the @Bind fields through GradeCommentDetailActivity$$ViewBinder, so the views
        // exist before initContentView touches them.
        ButterKnife.bind(this, mRootView);
        return mRootView;
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        setMyActionBarTitle("成绩点评");
        commentTeacher.setText(teacherName);
        commentTime.setText(createdTime);
        commentExam.setText(examName);
        content.setText(replycontent);
        mReplycount.setText(replycount);
        goodcount.setText(replygoodcount);
        mComment.setText(subjectName);

        // An empty or null teacher portrait falls back to the default head image.
        if (TextUtils.isEmpty(replyportrait)) {
            portrait.setImageResource(R.mipmap.ic_my_head);
        } else {
            ImageLoader.getInstance().displayImage(ImageLoaderUtil.getServerImagePath(replyportrait), portrait,
                    ImageLoaderUtil.getDefaultImageOptions());
        }

        // mReplyList is created here because both the adapter and the first request below use it.
        mReplyList = new ArrayList<>();
        mListView.getRefreshableView().setDivider(null);    // 去除listview的分割线
        // 设置刷新标签
        mListView.setPullLoadEnabled(true);
        mListView.setPullRefreshEnabled(true);
        mListView.setHasMoreData(true);
        // 设置监听事件
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {  //下拉刷新
                // Restarts at page one. The list is cleared first because the success callback
                // appends rows rather than replacing them.
                mCurrentPage = 1;
                if ((mReplyList != null) && (mReplyList.size() > 0)) {
                    mReplyList.clear();
                }
                replyList(1, "10");
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {    //上拉加载
                // Example: a total of 25 sets 25 after page 1. A pull-up sees 25/10 = 2, lowers it
                // to 15 and asks for page 2, whose load sets 25 - 10 = 15. The next pull-up gives
                // 5 and page 3, and after that 5/10 = 0 ends paging.
                if ((mRequestTotal / Integer.parseInt("10")) >= 1) {
                    mRequestTotal = mRequestTotal - Integer.parseInt("10");
                    mCurrentPage += 1;
                    replyList(mCurrentPage, "10");
                } else {
                    showToast(getResources().getString(R.string.no_more_data));
                    // No request is made on this branch, so the loading footer is closed here
                    // directly.
                    mListView.onPullUpRefreshComplete();
                }
            }
        });

        //适配器
        mAdapter = new ReplyAdapter(mReplyList, this);
        mListView.getRefreshableView().setAdapter(mAdapter);
        // The first page, once the comment's id is read and the list and adapter exist.
        replyList(1, "10");

        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // TextUtils.isEmpty only rejects zero-length text, so a reply made only of spaces
                // is still sent.
                if (TextUtils.isEmpty(myReply.getText())) {
                    showToast("回复内容不能为空");
                    return;
                } else {
                    // The page is reset because a successful save reloads from page one.
                    mCurrentPage = 1;
                    saveReply(myReply.getText().toString());
                    // The box is cleared before the server answers; saveReply's error path puts
                    // the text back.
                    myReply.setText("");
                    // The value is derived from replycount (the extra, then the count of the last
                    // saved reply), not from the label, e.g. "3" shows 4. A non-numeric extra throws.
                    mReplycount.setText((Integer.parseInt(replycount) + 1) + "");
                }
            }
        });
    }

    @Override
    protected void initParam() {
        super.initParam();

        // account_id falls back to an empty string; portrait_path is read without a default.
        account_id = PrefUtils.getString(BaseApplication.getInstance(), "account_id", "");
        portrait_path = PrefUtils.getString(BaseApplication.getInstance(), "portrait_path");

        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        commentid = bundle.getString("commentid");
        replyportrait = bundle.getString("portrait");
        teacherName = bundle.getString("teacherName");
        subjectName = bundle.getString("subjectName");
        Log.d("subjectName", subjectName);
        createdTime = bundle.getString("createdTime");
        examName = bundle.getString("examName");
        replycontent = bundle.getString("content");
        replycount = bundle.getString("replycount");
        replygoodcount = bundle.getString("goodcount");
        Log.d("goodcount", replygoodcount);
        teacherId = bundle.getString("teacherid");
        // "0" means not yet thanked; clickThank sets it to "1" after the first thank.
        up = bundle.getString("up");
    }

    //回复列表
    private void replyList(int pageNumber, String pageSize) {
        // Each request names the comment and the 1-based page, and every caller here passes "10"
        // as the page size.
        RequestParams params = new RequestParams(BizInterface.QUERY_REPLY_LIST);
        params.addQueryStringParameter("commentid", commentid);
        params.addQueryStringParameter("pageNumber", String.valueOf(pageNumber));
        params.addQueryStringParameter("pageSize", pageSize);
        HttpXUtilsManager.postHttpRequest(this, params, new HttpXUtilsManager.XUtils3Callback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
                // fastjson maps the JSON body onto ReplyListResponse, whose rows are ReplyList
                // items.
                ReplyListResponse replyList = JSON.parseObject(result, ReplyListResponse.class);
                // A response without rows leaves both the list and mRequestTotal unchanged.
                if (replyList.getRows()!= null) {
                    // The total is read from local preferences under "total", where the call
                    // manager keeps this response's total. What remains counts from this page on.
                    String total = PrefUtils.getString(GradeCommentDetailActivity.this.getApplicationContext(), "total");
                    // Example: a total of "25" while loading page 3 leaves 25 - 2 * 10 = 5 items
                    // for further paging.
                    mRequestTotal = Integer.parseInt(total) - (mCurrentPage - 1) * 10;
                    // Rows are appended, so reloading page one relies on callers clearing the list
                    // first.
                    mReplyList.addAll(replyList.getRows());
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(TResult mTResult, String message) {

            }

            @Override
            public void onFinished() {
                // Both completions are called because this one callback serves the first load,
                // pull-down and pull-up alike.
                mListView.onPullUpRefreshComplete();
                mListView.onPullDownRefreshComplete();
            }
        });
    }

    //保存回复
    private void saveReply(String content) {
        // Sends the reply with the comment, student, teacher and the student's portrait path; the
        // list is reloaded only on success.
        RequestParams params = new RequestParams(BizInterface.SAVE_REPLY);
        params.addQueryStringParameter("commentid", commentid);
        params.addQueryStringParameter("userid", account_id);
        params.addQueryStringParameter("content", content);
        params.addQueryStringParameter("teacherid", teacherId);
        params.addQueryStringParameter("portraitPath", portrait_path);

        HttpXUtilsManager.postHttpRequest(this, params, new HttpXUtilsManager.XUtils3Callback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                // The raised count is kept for the next reply.
                replycount = mReplycount.getText().toString();
                // Clears the list and fetches page one again, so the new reply appears where the
                // server places it.
                if ((mReplyList != null) && (mReplyList.size() > 0)) {
                    mReplyList.clear();
                }
                replyList(1, "10");
            }

            @Override
            public void onError(TResult mTResult, String message) {
                // The reply goes back into the box and the count back to the saved replies.
                showToast("回复失败");
                myReply.setText(content);
                mReplycount.setText(replycount);
            }

            @Override
            public void onFinished() {

            }
        });
    }

    //点赞
    private void goodCount(String commentid) {
        // The commentid parameter hides the field of the same name; clickThank passes the field
        // itself.
        RequestParams params = new RequestParams(BizInterface.GOOD_COUNT);
        params.addQueryStringParameter("commentid", commentid);
        params.addQueryStringParameter("userid", account_id);
        HttpXUtilsManager.postHttpRequest(this, params, new HttpXUtilsManager.XUtils3Callback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                thank = true;
            }

            @Override
            public void onError(TResult mTResult, String message) {
                thank = false;
            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Renders one reply per row from the list passed in, which is mReplyList.
     */
    private class ReplyAdapter extends AdapterBase<ReplyList> {
        protected ReplyAdapter(List<ReplyList> dataList, Context context) {
            super(dataList, context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ReplyList reply = getItem(position);

            // A recycled row keeps its inflated layout, so a new layout is inflated only when none
            // is passed in.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_grade_comment_detail, parent, false);
            }

            SYNCCircleImageView detailPortrait = obtainViewFromViewHolder(convertView, R.id.detial_portrait);
            TextView detailName = obtainViewFromViewHolder(convertView, R.id.tv_comment_name);
            TextView detailCourse = obtainViewFromViewHolder(convertView, R.id.tv_comment_course);
            TextView detailTime = obtainViewFromViewHolder(convertView, R.id.tv_comment_time);
            TextView detailContent = obtainViewFromViewHolder(convertView, R.id.tv_detail_content);

            // An empty portrait path shows the default head image instead of loading one.
            if (!reply.getPortraitPath().isEmpty()) {
                ImageLoader.getInstance().displayImage(ImageLoaderUtil.getServerImagePath(reply.getPortraitPath()), detailPortrait,
                        ImageLoaderUtil.getDefaultImageOptions());
            } else {
                detailPortrait.setImageResource(R.mipmap.ic_my_head);
            }

            detailName.setText(reply.getName());

            // Any category other than "1" shows this screen's subjectName instead.
            if (reply.getCategory().equals("1")) {  //category为1时显示班级名称
                detailCourse.setText(reply.getClassName());
            } else {
                detailCourse.setText(subjectName);
            }

            detailTime.setText(reply.getCreatedtime());
            detailContent.setText(reply.getContent());

            return convertView;
        }
    }
}
