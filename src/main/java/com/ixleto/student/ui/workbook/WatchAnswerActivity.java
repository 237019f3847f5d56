/*
 * Shows a paged list of questions for the group id passed in the intent, with the student's
 * answer, a right or wrong mark, the accuracy ratio and the analysis count, fetched ten rows at a
 * time from BizInterface.SHOW_ERROR_PRACTICE_RESULT. initParam reads the group id, and
 * initContentView creates the shared row list, sends the page-1 request and wires pull-down
 * (restart at page 1) and pull-up (next page while mRequestTotal holds at least ten more rows).
 * Each response is parsed with fastjson and appended to mWorkAnalysis, and then the adapter is
 * notified. mCurrentPage and mRequestTotal carry the paging state between gestures and network
 * callbacks. WorkAnalysisAdapter picks one of four row types from resource_type and from whether
 * my_answer has an id, and each row's two buttons open IParseActivity or WatchAnalysisActivity
 * with the question id.
 */
package com.ixleto.student.ui.workbook;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.zenmevan.BizInterface;
import com.zenmevan.activity.IParseActivity;
import com.zenmevan.base.AdapterBase;
import com.zenmevan.base.BaseActionBarActivity;
import com.zenmevan.entity.TResult;
import com.zenmevan.entity.wrongbook.ErrorPracticeResultResponse;
import com.zenmevan.entity.wrongbook.WorkAnalysisQuestion;
import com.zenmevan.net.HttpXUtilsManager;
import com.zenmevan.util.ImageLoaderUtil;
import com.zenmevan.util.PrefUtils;
import com.zenmevan.widgets.pull_refresh.PullToRefreshBase;
import com.zenmevan.widgets.pull_refresh.PullToRefreshListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixleto.student.R;
import com.ixleto.student.ui.querygrade.WatchAnalysisActivity;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;

/**
 * The type 查看作业分析教辅 activity.
 */
public class WatchAnswerActivity extends BaseActionBarActivity {


    /**
     * Intent extra key. Its value becomes mErrorGroupId and is sent as the question_error_group_id
     * query parameter of every page request.
     */
    public static final String QUESTION_ERROR_GROUP_ID = "question_error_group_id";

    public static final int ITEM_TYPE_IMAGE_IMAGE = 0;

    /**
     * Row type for an image stem (resource_type "1") when my_answer has a non-null id; rows use
     * item_work_analysis_list_content3.
     */
    public static final int ITEM_TYPE_IMAGE_TEXT = 1;

    public static final int ITEM_TYPE_TEXT_IMAGE = 2;

    /**
     * Row type for any resource_type other than "1" when my_answer has a non-null id; rows use
     * content5, whose stem is shown in a WebView.
     */
    public static final int ITEM_TYPE_TEXT_TEXT = 3;

    /**
     * Row type for resource_type "1" when my_answer is null or has no id; it shares content3 with
     * type 1 but shows a blank-answer text.
     */
    public static final int ITEM_TYPE_IMAGE_TEXT_NULL = 4;

    /**
     * Row type for any other resource_type when my_answer is null or has no id; rows use content6.
     */
    public static final int ITEM_TYPE_TEXT_TEXT_NULL = 5;

    /**
     * Returned by getViewTypeCount. ListView needs every value from getItemViewType to lie between
     * 0 and this count minus one, so the count must stay above the largest type used, 5.
     */
    public static final int ITEM_TYPE_COUNT = 6;
    /**
     * QUESTION_CHOOSE_TYPE : 题型—选择题
     */
    private static final Integer QUESTION_CHOOSE_TYPE = 1;

    /**
     * QUESTION_FILL_TYPE : 题型—填空题
     */
    private static final Integer QUESTION_FILL_TYPE = 2;

    /**
     * QUESTION_ASK_TYPE : 题型—问答题
     */
    private static final Integer QUESTION_ASK_TYPE = 3;

    /**
     * Assigned by the ViewBinder when ButterKnife.bind runs in setMyContentView, and null before
     * that call.
     */
    @Bind(R.id.lv_work_analysis)
    PullToRefreshListView mListView;

    /**
     * Inflated without a parent and returned to the base class as the content view; ButterKnife
     * looks up mListView inside it.
     */
    private View mRootView;

    /**
     * Rows shown by the list. The same instance is handed to the adapter, and each change made
     * here (addAll in onSuccess, clear on pull-down) is followed by notifyDataSetChanged.
     */
    private List<WorkAnalysisQuestion> mWorkAnalysis;

    private WorkAnalysisAdapter mAdapter;

    //请求分页使用
    private int mRequestTotal = 0;

    /**
     * 1-based number of the page most recently requested. Pull-down resets it to 1, pull-up
     * pre-increments it and onError may step it back; onSuccess uses it to work out mRequestTotal.
     */
    private int mCurrentPage = 1;

    /**
     * Group id taken from the intent in initParam and sent with every page request.
     */
    private String mErrorGroupId;

    /**
     * Inflates the layout and binds mListView before returning the root, so mListView is set from
     * this point on.
     */
    @Override
    protected View setMyContentView() {
        mRootView = getLayoutInflater().inflate(R.layout.activity_work_analysis, null);
        ButterKnife.bind(this, mRootView);
        return mRootView;
    }

    @Override
    protected void initParam() {
        super.initParam();
        // Read after super.initParam(); getStringExtra gives null when the extra is absent.
        mErrorGroupId = getIntent().getStringExtra(QUESTION_ERROR_GROUP_ID);
    }

    /**
     * Sets up the screen: starts the page-1 request with page size "10", enables both pull
     * directions with their handlers, and attaches the adapter over mWorkAnalysis. The callbacks
     * of that request use mAdapter and mListView, which are both ready once this method returns.
     */
    @Override
    protected void initContentView() {
        super.initContentView();
        setMyActionBarTitle("答案与解析");
        // Created before the first request so that onSuccess has a list to append to.
        mWorkAnalysis = new ArrayList<>();
        // The first page is requested here without any gesture; onFinished still completes both
        // refresh states when it ends.
        showErrorPracticeResult(mErrorGroupId, 1, "10");
        // Removes the divider the inner ListView would draw between rows.
        mListView.getRefreshableView().setDivider(null);
        // Pull-up is always enabled; onPullUpToRefresh decides from mRequestTotal whether a page
        // is actually fetched.
        mListView.setPullLoadEnabled(true);
        mListView.setPullRefreshEnabled(true);
        // Starts with more data allowed; the remaining-row count, not this flag, stops further
        // loads.
        mListView.setHasMoreData(true);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

                // Page is reset and the rows cleared before the request, so the new first page
                // replaces the old rows instead of being appended after them. The list is told of
                // the clearing at once.
                mCurrentPage = 1;
                if (mWorkAnalysis != null && mWorkAnalysis.size() > 0) {
                    mWorkAnalysis.clear();
                    mAdapter.notifyDataSetChanged();
                }
                // Restarts at page 1 with page size 10, so onSuccess recomputes mRequestTotal with
                // no earlier pages subtracted.
                showErrorPracticeResult(mErrorGroupId, 1, "10");
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Integer division gates the next page. With a total of 25, 25 / 10 = 2, so page 2
                // is requested and the count drops to 15. With a total of 9, 9 / 10 = 0, so no
                // request is made. Each successful response sets the count from the "total"
                // preference less the pages before the loaded one.
                if (mRequestTotal / 10 > 0) {
                    mRequestTotal = mRequestTotal - 10;
                    // Pre-increment: the page number advances before the request is sent; a failed
                    // request steps it back.
                    showErrorPracticeResult(mErrorGroupId, ++mCurrentPage, "10");

                } else {
                    // No request is sent on this path, so no onFinished will arrive and the
                    // pull-up indicator has to be stopped here.
                    mListView.onPullUpRefreshComplete();
                }
            }
        });
        // Built over the same list instance that onSuccess fills and pull-down clears.
        mAdapter = new WorkAnalysisAdapter(mWorkAnalysis, WatchAnswerActivity.this);
        // The adapter goes on the inner ListView returned by getRefreshableView, not on the
        // pull-to-refresh wrapper.
        mListView.getRefreshableView().setAdapter(mAdapter);
    }

    /**
     * Show error practice result.
     *
     * @param question_error_group_id the question error group id
     * @param pageNumber              the page number
     * @param pageSize                the page size
     */
    private void showErrorPracticeResult(String question_error_group_id, int pageNumber, String pageSize) {
        // Posts one page request through HttpXUtilsManager with the group id, page number and page
        // size as query parameters. Each caller passes pageSize "10", and the pull-up and
        // onSuccess arithmetic assumes ten rows per page, so the two have to change together.
        RequestParams params = new RequestParams(BizInterface.SHOW_ERROR_PRACTICE_RESULT);
        params.addQueryStringParameter("question_error_group_id", question_error_group_id);
        params.addQueryStringParameter("pageNumber", String.valueOf(pageNumber));
        params.addQueryStringParameter("pageSize", pageSize);
        // The callbacks update mWorkAnalysis, mRequestTotal and mCurrentPage and finish the list's
        // refresh indicators.
        HttpXUtilsManager.postHttpRequest(this, params, new HttpXUtilsManager.XUtils3Callback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
                // fastjson maps the raw response text into ErrorPracticeResultResponse; only its
                // question list is used here.
                ErrorPracticeResultResponse errorPracticeResult = JSON.parseObject(result, ErrorPracticeResultResponse.class);
                // The total comes from the "total" preference, where the call manager keeps this
                // response's total; what remains counts from this page on. It must be a decimal
                // integer string, otherwise Integer.parseInt throws NumberFormatException inside
                // this callback.
                mRequestTotal = Integer.parseInt(PrefUtils.getString(getApplicationContext(), "total")) - (mCurrentPage - 1) * 10;
                // A null response or a null question list appends nothing, but mRequestTotal has
                // already been updated above.
                if (errorPracticeResult != null && errorPracticeResult.getQuestions() != null) {
                    // Rows are appended after those of earlier pages, in the order the response
                    // lists them.
                    mWorkAnalysis.addAll(errorPracticeResult.getQuestions());
                    mAdapter.notifyDataSetChanged();

                }

            }

            @Override
            public void onError(TResult mTResult, String message) {
                // The page that failed is asked for again by the next pull-up.
                if (pageNumber == mCurrentPage && pageNumber > 1) {
                    mCurrentPage--;
                    mRequestTotal += 10;
                }
            }

            // Runs after success or error. Both indicators are completed because this callback
            // cannot tell which gesture, if any, started the load.
            @Override
            public void onFinished() {
                mListView.onPullDownRefreshComplete();
                mListView.onPullUpRefreshComplete();
            }
        });
    }


    /**
     * 查看作业分析教辅 adapter.
     */
    private class WorkAnalysisAdapter extends AdapterBase<WorkAnalysisQuestion> {

        /**
         * Instantiates a new 查看作业分析教辅 adapter.
         *
         * @param dataList the data list
         * @param context  the context
         */
        protected WorkAnalysisAdapter(List<WorkAnalysisQuestion> dataList, Context context) {
            super(dataList, context);
        }

        /**
         * Chooses a row type from two facts: whether my_answer is present with a non-null id, and
         * whether resource_type equals "1". Examples: "1" with an answer id gives 1; "4" or any
         * other value with an answer id gives 3; no usable answer with "1" gives 4; no usable
         * answer with "2" gives 5. resource_type must be non-null, since equals is called on it.
         */
        @Override
        public int getItemViewType(int position) {
            int resultType;
            WorkAnalysisQuestion question = getItem(position);
            // The || short-circuits, so getId is only called on a non-null my_answer.
            if (question.getMy_answer() == null||question.getMy_answer().getId() == null) {
                if(question.getResource_type().equals("1")){
                    resultType = ITEM_TYPE_IMAGE_TEXT_NULL;
                }else {
                    resultType = ITEM_TYPE_TEXT_TEXT_NULL;
                }
            }else {
                if (question.getResource_type().equals("1")) {
                    resultType = ITEM_TYPE_IMAGE_TEXT;
                } else if (question.getResource_type().equals("4")) {
                    resultType = ITEM_TYPE_TEXT_TEXT;
                } else {
                    resultType = ITEM_TYPE_TEXT_TEXT;
                }

            }

            return resultType;
        }

        @Override
        public int getViewTypeCount() {
            return ITEM_TYPE_COUNT;
        }

        /**
         * Reuses or inflates the row, then fills it in the branch for its type. Each branch sets
         * iv_type back to VISIBLE before choosing a mark, because a recycled row may still have it
         * hidden from an earlier unanswered question.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Computed again here so that the branch chosen matches the layout the ListView
            // recycled for this position.
            int viewType = getItemViewType(position);
            // Final so that the click listeners below capture this position's question.
            final WorkAnalysisQuestion now = getItem(position);
            // Only inflates when nothing is recycled. A recycled view always comes from a row of
            // the same type, so it already has the layout this type needs. Types 1 and 4 share
            // content3; type 5 uses content6, all others content5.
            if (convertView == null) {
                if (viewType == ITEM_TYPE_IMAGE_TEXT) {
                    convertView = getLayoutInflater().inflate(R.layout.item_work_analysis_list_content3, parent, false);
                } else if (viewType == ITEM_TYPE_TEXT_TEXT) {
                    convertView = getLayoutInflater().inflate(R.layout.item_work_analysis_list_content5, parent, false);
                } else if (viewType == ITEM_TYPE_IMAGE_TEXT_NULL) {
                    convertView = getLayoutInflater().inflate(R.layout.item_work_analysis_list_content3, parent, false);
                } else if (viewType == ITEM_TYPE_TEXT_TEXT_NULL) {
                    // Its stem is plain text (tv_wrong a TextView), unlike type 3's web view.
                    convertView = getLayoutInflater().inflate(R.layout.item_work_analysis_list_content6, parent, false);
                } else {
                    convertView = getLayoutInflater().inflate(R.layout.item_work_analysis_list_content5, parent, false);
                }
            }
            // Image stem with a recorded answer. getItemViewType gives this type only when
            // my_answer is non-null, so its fields are read below without a null check.
            if (viewType == ITEM_TYPE_IMAGE_TEXT) {
//                请求的数据为图片类型的：

                TextView tvText = obtainViewFromViewHolder(convertView, R.id.tv_messgae);//第几题

                ImageView imQuestion = obtainViewFromViewHolder(convertView, R.id.iv_wrong); //图片显示题干信息

                TextView tvAnswer = obtainViewFromViewHolder(convertView, R.id.tv_answer);  //显示我的答案

                ImageView imType = obtainViewFromViewHolder(convertView, R.id.iv_type);  //显示答案对错图片

                LinearLayout reform = obtainViewFromViewHolder(convertView, R.id.linearLayout_reform); //重做

                LinearLayout check = obtainViewFromViewHolder(convertView, R.id.linearLayout_check); //查看详情

                TextView knowledgePoint = obtainViewFromViewHolder(convertView, R.id.tv_knowledge_point); //显示题的知识

                TextView tv_ratio = obtainViewFromViewHolder(convertView, R.id.tv_ratio); //显示正确率

                TextView analysisTotalNum = obtainViewFromViewHolder(convertView, R.id.tv_analysis_num); //解析总数

                //                题型
                if (now.getType().equals("1")) { // 选择题
                    // The header is the question_is string, then question_no, then the suffix
                    // string for the question kind, joined by plain concatenation.
                    tvText.setText(getResources().getString(R.string.question_is) + now.getQuestion_no()
                            + getResources().getString(R.string.select_question));

                } else if (now.getType().equals("2")) { // 填空题
                    tvText.setText(getResources().getString(R.string.question_is) + now.getQuestion_no()
                            + getResources().getString(R.string.fill_question));
                } else { // 问答题
                    tvText.setText(getResources().getString(R.string.question_is) + now.getQuestion_no()
                            + getResources().getString(R.string.qa_question));
                }
                // Made visible first because a recycled row may have hidden it for a question with
                // no result.
                imType.setVisibility(View.VISIBLE);
                if (now.getMy_answer().getResult().equals("1")) { // 正确
                    imType.setImageResource(R.mipmap.ic_analysis_right_red);

                } else if (now.getMy_answer().getResult().equals("2")) { //错误
                    imType.setImageResource(R.mipmap.ic_analysis_wrong_red);
                } else { //未做
                    imType.setVisibility(View.GONE);
                }

                // The stem is an image: ImageLoaderUtil turns resource_url into a server path, and
                // Universal Image Loader loads it into iv_wrong asynchronously with the default
                // options.
                ImageLoader.getInstance().displayImage(ImageLoaderUtil.getServerImagePath(now.getResource_url()), imQuestion,
                        ImageLoaderUtil.getDefaultImageOptions());
                tvAnswer.setText(now.getMy_answer().getSolution());
                // TextUtils.isEmpty also covers null, so a missing ratio shows the no_publish
                // string.
                if (TextUtils.isEmpty(now.getRatio())) {
                    tv_ratio.setText(getResources().getString(R.string.no_publish));
                } else {
                    tv_ratio.setText(now.getRatio());
                }
                knowledgePoint.setText(now.getMy_answer().getPoint());
                // An analysisTotalNum of "12" shows as "(12)"; null or empty shows "(0)".
                if (TextUtils.isEmpty(now.getAnalysisTotalNum())) {
                    analysisTotalNum.setText("(0)");
                } else {
                    analysisTotalNum.setText("(" + now.getAnalysisTotalNum() + ")");
                }

//                重做
                reform.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Redo opens IParseActivity with the question id under the
                        // "arg_question_id" extra.
                        Intent intent = new Intent(WatchAnswerActivity.this, IParseActivity.class);
                        intent.putExtra("arg_question_id", now.getId());
                        startActivity(intent);
                    }
                });
                check.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Details opens WatchAnalysisActivity with the same extra key and question
                        // id.
                        Intent intent = new Intent(WatchAnswerActivity.this, WatchAnalysisActivity.class);
                        intent.putExtra("arg_question_id", now.getId());
                        startActivity(intent);
                    }
                });

            } else if (viewType == ITEM_TYPE_TEXT_TEXT) {  //请求的数据为文本类型的：
                // Text stem with a recorded answer. Here tv_wrong is a WebView, so the stem and
                // options are rendered as HTML.
                TextView tvText = obtainViewFromViewHolder(convertView, R.id.tv_messgae);//第几题

                WebView mWebView = obtainViewFromViewHolder(convertView, R.id.tv_wrong); // 文字显示题干信息

                TextView tvAnswer = obtainViewFromViewHolder(convertView, R.id.tv_answer);  //显示我的答案

                ImageView imType = obtainViewFromViewHolder(convertView, R.id.iv_type);  //显示答案对错图片

                LinearLayout reform = obtainViewFromViewHolder(convertView, R.id.linearLayout_reform); //重做

                LinearLayout check = obtainViewFromViewHolder(convertView, R.id.linearLayout_check); //查看详情

                TextView knowledgePoint = obtainViewFromViewHolder(convertView, R.id.tv_knowledge_point); //显示题的知识

                TextView tv_ratio = obtainViewFromViewHolder(convertView, R.id.tv_ratio); //显示正确率

                TextView analysisTotalNum = obtainViewFromViewHolder(convertView, R.id.tv_analysis_num); //解析总数

                // Settings are applied again on every bind to the WebView of a possibly recycled
                // row: loads bypass the cache, the layout is single-column, the wide viewport uses
                // overview mode, and zoom support is off.
                WebSettings ws = mWebView.getSettings();
                ws.setCacheMode(WebSettings.LOAD_NO_CACHE);

                ws.setAppCacheEnabled(true);
                ws.setSupportMultipleWindows(true);
                ws.setBuiltInZoomControls(true);
                ws.setUseWideViewPort(true);
                ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                ws.setLoadWithOverviewMode(true);
                ws.setSupportZoom(false);

                //                题型
                if (now.getType().equals("1")) { // 选择题
                    tvText.setText(getResources().getString(R.string.question_is) + now.getQuestion_no()
                            + getResources().getString(R.string.select_question));

                } else if (now.getType().equals("2")) { // 填空题
                    tvText.setText(getResources().getString(R.string.question_is) + now.getQuestion_no()
                            + getResources().getString(R.string.fill_question));
                } else { // 问答题
                    tvText.setText(getResources().getString(R.string.question_is) + now.getQuestion_no()
                            + getResources().getString(R.string.qa_question));
                }
                imType.setVisibility(View.VISIBLE);
                if (now.getMy_answer().getResult().equals("1")) { // 正确
                    imType.setImageResource(R.mipmap.ic_analysis_right_red);

                } else if (now.getMy_answer().getResult().equals("2")) { //错误
                    imType.setImageResource(R.mipmap.ic_analysis_wrong_red);
                } else { //未做
                    imType.setVisibility(View.GONE);
                }
                // The HTML starts with the stem and a <br>; for choice questions one "option:
                // content<br>" line is appended per option.
                String html = now.getTrunkName() + "<br>";
                // parseInt gives an int, so comparing it with the Integer constant unboxes the
                // constant and compares values. getType must be a decimal string here, or parseInt
                // throws.
                if (Integer.parseInt(now.getType()) == QUESTION_CHOOSE_TYPE) { //选择题
                    // getQuestionOptions must be non-null for choice questions, since size is
                    // called on it. Example: stem "Q" with options A/"x" and B/"y" builds "Q<br>A:
                    // x<br>B: y<br>".
                    if (now.getQuestionOptions().size() > 0) {
                        int optionsTotal = now.getQuestionOptions().size();
                        for (int i = 0; i < optionsTotal; i++) {
                            html += now.getQuestionOptions().get(i).getAnswerOption() + ": " +
                                    now.getQuestionOptions().get(i).getContent() + "<br>";
                            // The WebView is loaded after each option is appended, so the last
                            // load carries the stem and every option.
                            mWebView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
                        }
                    } else {
                        // A choice question without options shows only the stem.
                        mWebView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
                    }
                } else { //填空题、问答题
                    // Fill-in and question-and-answer rows show only the stem, with no options.
                    mWebView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);

                }
                // The solution and knowledge point come from my_answer, which is non-null for this
                // type.
                tvAnswer.setText(now.getMy_answer().getSolution());
                if (TextUtils.isEmpty(now.getRatio())) {
                    tv_ratio.setText(getResources().getString(R.string.no_publish));
                } else {
                    tv_ratio.setText(now.getRatio());
                }
                if (TextUtils.isEmpty(now.getAnalysisTotalNum())) {
                    analysisTotalNum.setText("(0)");
                } else {
                    analysisTotalNum.setText("(" + now.getAnalysisTotalNum() + ")");
                }
                knowledgePoint.setText(now.getMy_answer().getPoint());
                reform.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(WatchAnswerActivity.this, IParseActivity.class);
                        intent.putExtra("arg_question_id", now.getId());
                        startActivity(intent);
                    }
                });
                check.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(WatchAnswerActivity.this, WatchAnalysisActivity.class);
                        intent.putExtra("arg_question_id", now.getId());
                        startActivity(intent);
                    }
                });

            } else if (viewType == ITEM_TYPE_IMAGE_TEXT_NULL) {
                //                请求的数据为图片类型的：

                TextView tvText = obtainViewFromViewHolder(convertView, R.id.tv_messgae);//第几题

                // Image stem without a recorded answer; the layout is content3, the same as type
                // 1.
                ImageView imQuestion = obtainViewFromViewHolder(convertView, R.id.iv_wrong); //图片显示题干信息

                TextView tvAnswer = obtainViewFromViewHolder(convertView, R.id.tv_answer);  //显示我的答案

                TextView tvan = obtainViewFromViewHolder(convertView, R.id.im_message);

                ImageView imType = obtainViewFromViewHolder(convertView, R.id.iv_type);  //显示答案对错图片

                LinearLayout reform = obtainViewFromViewHolder(convertView, R.id.linearLayout_reform); //重做

                LinearLayout check = obtainViewFromViewHolder(convertView, R.id.linearLayout_check); //查看详情

                TextView knowledgePoint = obtainViewFromViewHolder(convertView, R.id.tv_knowledge_point); //显示题的知识

                TextView tv_ratio = obtainViewFromViewHolder(convertView, R.id.tv_ratio); //显示正确率

                TextView analysisTotalNum = obtainViewFromViewHolder(convertView, R.id.tv_analysis_num); //解析总数

                //                题型
                if (now.getType().equals("1")) { // 选择题
                    tvText.setText(getResources().getString(R.string.question_is) + now.getQuestion_no()
                            + getResources().getString(R.string.select_question));

                } else if (now.getType().equals("2")) { // 填空题
                    tvText.setText(getResources().getString(R.string.question_is) + now.getQuestion_no()
                            + getResources().getString(R.string.fill_question));
                } else { // 问答题
                    tvText.setText(getResources().getString(R.string.question_is) + now.getQuestion_no()
                            + getResources().getString(R.string.qa_question));
                }

                // Same image loading as type 1: resource_url through getServerImagePath into
                // iv_wrong.
                ImageLoader.getInstance().displayImage(ImageLoaderUtil.getServerImagePath(now.getResource_url()), imQuestion,
                        ImageLoaderUtil.getDefaultImageOptions());

                // This type has no usable answer, so the fixed my_answer_is_blank string replaces
                // the solution.
                tvAnswer.setText(getResources().getString(R.string.my_answer_is_blank));  //    暂无答案信息
                imType.setVisibility(View.VISIBLE);
                // my_answer is checked for null because this type covers both a null my_answer and
                // one without an id. In the second case its result can still choose a mark.
                if (now.getMy_answer() != null && now.getMy_answer().getResult().equals("1")) { // 正确
                    imType.setImageResource(R.mipmap.ic_analysis_right_red);

                } else if (now.getMy_answer() != null && now.getMy_answer().getResult().equals("2")) { //错误
                    imType.setImageResource(R.mipmap.ic_analysis_wrong_red);
                } else { //未做
                    imType.setVisibility(View.GONE);
                }
                // Same count formatting as the other types: empty or null gives "(0)".
                if (TextUtils.isEmpty(now.getAnalysisTotalNum())) {
                    analysisTotalNum.setText("(0)");
                } else {
                    analysisTotalNum.setText("(" + now.getAnalysisTotalNum() + ")");
                }


                // The same redo and details actions as the other row types, bound again for this
                // position.
                reform.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(WatchAnswerActivity.this, IParseActivity.class);
                        intent.putExtra("arg_question_id", now.getId());
                        startActivity(intent);
                    }
                });
                check.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(WatchAnswerActivity.this, WatchAnalysisActivity.class);
                        intent.putExtra("arg_question_id", now.getId());
                        startActivity(intent);
                    }
                });

            } else if (viewType == ITEM_TYPE_TEXT_TEXT_NULL) {  // 请求的数据为文本类型的：且无我的答案信息项
                // Text stem without a recorded answer; content6 shows the stem as converted text,
                // not HTML in a WebView.
                TextView tvText = obtainViewFromViewHolder(convertView, R.id.tv_messgae);//第几题

                TextView tvQuestion = obtainViewFromViewHolder(convertView, R.id.tv_wrong); // 文字显示题干信息

                TextView tvAnswer = obtainViewFromViewHolder(convertView, R.id.tv_answer);  //显示我的答案

                ImageView imType = obtainViewFromViewHolder(convertView, R.id.iv_type);  //显示答案对错图片

                LinearLayout reform = obtainViewFromViewHolder(convertView, R.id.linearLayout_reform); //重做

                LinearLayout check = obtainViewFromViewHolder(convertView, R.id.linearLayout_check); //查看详情

                TextView knowledgePoint = obtainViewFromViewHolder(convertView, R.id.tv_knowledge_point); //显示题的知识

                TextView tv_ratio = obtainViewFromViewHolder(convertView, R.id.tv_ratio); //显示正确率

                TextView analysisTotalNum = obtainViewFromViewHolder(convertView, R.id.tv_analysis_num); //解析总数

                //                题型
                if (now.getType().equals("1")) { // 选择题
                    tvText.setText(getResources().getString(R.string.question_is) + now.getQuestion_no()
                            + getResources().getString(R.string.select_question));

                } else if (now.getType().equals("2")) { // 填空题
                    tvText.setText(getResources().getString(R.string.question_is) + now.getQuestion_no()
                            + getResources().getString(R.string.fill_question));
                } else { // 问答题
                    tvText.setText(getResources().getString(R.string.question_is) + now.getQuestion_no()
                            + getResources().getString(R.string.qa_question));
                }

                // Html.fromHtml turns the stem's markup into styled text before the options are
                // added.
                tvQuestion.setText(Html.fromHtml(now.getTrunkName()));
                // Options may be null here; a null or empty list leaves only the stem.
                if (now.getQuestionOptions() != null && now.getQuestionOptions().size() > 0) {
                    int optionsTotal = now.getQuestionOptions().size();
                    for (int i = 0; i < optionsTotal; i++) {
                        final String html = now.getQuestionOptions().get(i).getAnswerOption() + ": " +
                                now.getQuestionOptions().get(i).getContent();
                        // Each pass reads the current text back as a plain String and appends the
                        // converted option and a newline, so styling from earlier passes is lost.
                        // Example: stem "Q" with options A/"x" and B/"y" ends as "Q" directly
                        // followed by "A: x", a newline, "B: y" and a newline.
                        tvQuestion.setText(tvQuestion.getText().toString() + Html.fromHtml(html) + "\n");

                    }
                }

                imType.setVisibility(View.VISIBLE);
                // Same null-guarded mark as the image variant without an answer.
                if (now.getMy_answer() != null && now.getMy_answer().getResult().equals("1")) { // 正确
                    imType.setImageResource(R.mipmap.ic_analysis_right_red);

                } else if (now.getMy_answer() != null && now.getMy_answer().getResult().equals("2")) { //错误
                    imType.setImageResource(R.mipmap.ic_analysis_wrong_red);
                } else { //未做
                    imType.setVisibility(View.GONE);
                }
                // As in type 4, the fixed blank-answer string replaces the solution.
                tvAnswer.setText(getResources().getString(R.string.my_answer_is_blank));  //    暂无答案信息
                if (TextUtils.isEmpty(now.getAnalysisTotalNum())) {
                    analysisTotalNum.setText("(0)");
                } else {
                    analysisTotalNum.setText("(" + now.getAnalysisTotalNum() + ")");
                }
                // The same redo and details actions, bound again so they carry this row's question
                // id.
                reform.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(WatchAnswerActivity.this, IParseActivity.class);
                        intent.putExtra("arg_question_id", now.getId());
                        startActivity(intent);
                    }
                });
                check.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(WatchAnswerActivity.this, WatchAnalysisActivity.class);
                        intent.putExtra("arg_question_id", now.getId());
                        startActivity(intent);
                    }
                });

            } else { // 请求的数据为文本类型的：

                // Reached for types not matched above. It fills the header, mark, ratio, knowledge
                // point and count from the question, but shows fixed placeholder texts for the
                // stem and the answer.
                TextView tvText = obtainViewFromViewHolder(convertView, R.id.tv_messgae);//第几题

                TextView tvQuestion = obtainViewFromViewHolder(convertView, R.id.tv_wrong); // 文字显示题干信息

                TextView tvAnswer = obtainViewFromViewHolder(convertView, R.id.tv_answer);  //显示我的答案

                ImageView imType = obtainViewFromViewHolder(convertView, R.id.iv_type);  //显示答案对错图片

                LinearLayout reform = obtainViewFromViewHolder(convertView, R.id.linearLayout_reform); //重做

                LinearLayout check = obtainViewFromViewHolder(convertView, R.id.linearLayout_check); //查看详情

                TextView knowledgePoint = obtainViewFromViewHolder(convertView, R.id.tv_knowledge_point); //显示题的知识

                TextView tv_ratio = obtainViewFromViewHolder(convertView, R.id.tv_ratio); //显示正确率

                TextView analysisTotalNum = obtainViewFromViewHolder(convertView, R.id.tv_analysis_num); //解析总数

                //                题型
                if (now.getType().equals("1")) { // 选择题
                    tvText.setText(getResources().getString(R.string.question_is) + now.getQuestion_no()
                            + getResources().getString(R.string.select_question));

                } else if (now.getType().equals("2")) { // 填空题
                    tvText.setText(getResources().getString(R.string.question_is) + now.getQuestion_no()
                            + getResources().getString(R.string.fill_question));
                } else { // 问答题
                    tvText.setText(getResources().getString(R.string.question_is) + now.getQuestion_no()
                            + getResources().getString(R.string.qa_question));
                }
                imType.setVisibility(View.VISIBLE);
                if (now.getMy_answer().getResult().equals("1")) { // 正确
                    imType.setImageResource(R.mipmap.ic_analysis_right_red);

                } else if (now.getMy_answer().getResult().equals("2")) { //错误
                    imType.setImageResource(R.mipmap.ic_analysis_wrong_red);
                } else { //未做
                    imType.setVisibility(View.GONE);
                }

                // Fixed texts replace the question's stem and solution in this row.
                tvQuestion.setText("无题干信息");
                tvAnswer.setText("无答案信息");

                if (TextUtils.isEmpty(now.getRatio())) {
                    tv_ratio.setText(getResources().getString(R.string.no_publish));
                } else {
                    tv_ratio.setText(now.getRatio());
                }
                knowledgePoint.setText(now.getMy_answer().getPoint());
                if (TextUtils.isEmpty(now.getAnalysisTotalNum())) {
                    analysisTotalNum.setText("(0)");
                } else {
                    analysisTotalNum.setText("(" + now.getAnalysisTotalNum() + ")");
                }
                reform.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(WatchAnswerActivity.this, IParseActivity.class);
                        intent.putExtra("arg_question_id", now.getId());
                        startActivity(intent);
                    }
                });
                check.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(WatchAnswerActivity.this, WatchAnalysisActivity.class);
                        intent.putExtra("arg_question_id", now.getId());
                        startActivity(intent);
                    }
                });

            }
            // The filled row goes back to the ListView; its layout matches getItemViewType for
            // this position.
            return convertView;
        }
    }
}
