/*
 * Shows a student's wrong-question list ten items per page, filtered by a subject spinner and an
 * exam/homework spinner, with pull-down to start over and pull-up to load the next page.
 * onCreateView binds the views, then initData reads the account id and requests the subject list,
 * then initView wires the listeners and shows any cached first page, and last the first page is
 * requested. Every reply clears or appends to mQuestion, the list the adapter draws from, and a
 * generation counter drops replies to outdated first-page requests. Tapping reform on a choice
 * question asks the server to group that question, then opens a practice screen with the returned
 * group id.
 */
package com.ixleto.student.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.zenmevan.BizInterface;
import com.zenmevan.activity.ImagePreviewActivity;
import com.zenmevan.base.AdapterBase;
import com.zenmevan.base.BaseApplication;
import com.zenmevan.base.BaseFragment;
import com.zenmevan.entity.TResult;
import com.zenmevan.entity.wrongbook.GroupErrorQuestionsResponse;
import com.zenmevan.entity.wrongbook.Question;
import com.zenmevan.entity.wrongbook.QuestionsResponse;
import com.zenmevan.net.HttpXUtilsManager;
import com.zenmevan.util.ImageLoaderUtil;
import com.zenmevan.util.PrefUtils;
import com.zenmevan.util.content_cache.CacheUtils;
import com.ixleto.common.widget.nicespinner.NiceSpinnerBlack;
import com.zenmevan.widgets.pull_refresh.PullToRefreshBase;
import com.zenmevan.widgets.pull_refresh.PullToRefreshListView;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixleto.student.R;
import com.ixleto.student.ui.querygrade.WatchAnalysisActivity;
import com.ixleto.student.ui.workbook.PracticeWrongBookActivity;
import com.ixleto.student.ui.fragment.entity.Subjects;
import com.ixleto.student.ui.fragment.entity.SubjectsResponse;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;

public class WrongBookFragment extends BaseFragment {


    /**
     * Compared with the parsed catagory string of a question to choose its row layout.
     */
    private final static Integer CATAGORY_WORK_TYPE = 0;
    private final static Integer CATAGORY_EXAM_TYPE = 1;
    /**
     * Compared with the parsed type string; only type 1 (choice) turns on the reform button.
     */
    private final static Integer QUESTION_CHOOSE_TYPE = 1;
    private final static Integer QUESTION_FILL_TYPE = 2;
    private final static Integer QUESTION_ASK_TYPE = 3;

    public final static String SHOW_TEXT = "show_text";
    /**
     * Sent as the "type" query parameter of the list and grouping requests.
     */
    public final static String WORK_WRONG = "0";
    public final static String EXAM_WRONG = "1";
    /**
     * Row view types for the adapter; both values lie below ITEM_TYPE_COUNT, as ListView requires
     * for recycling.
     */
    public static final int ITEM_TYPE_IMAGE = 0;
    public static final int ITEM_TYPE_TEXT = 1;
    public static final int ITEM_TYPE_COUNT = 2;

    @Bind(R.id.lv_work_book_wrong)
    PullToRefreshListView mListView;

    @Bind(R.id.csp_subject)
    NiceSpinnerBlack subSpinner;
    @Bind(R.id.csp_my_wrong)
    NiceSpinnerBlack wrongSpinner;

    /**
     * The adapter draws from this same list object, so it is cleared and appended in place and
     * never reassigned after initView creates the adapter.
     */
    private List<Question> mQuestion = new ArrayList<>();
    private WrongBookAdapter mAdapter;
    private View mRootView;
    /**
     * Read from preferences with "" as the default and sent as base_student_id and account_id.
     */
    private String account_id;
    /**
     * Kept index-aligned with subList: the spinner name at position i belongs to mSubjects.get(i),
     * and position 0 is the all-subjects entry with id "".
     */
    private List<Subjects> mSubjects = new ArrayList<>();
    private List<String> subList = new ArrayList<>();
    /**
     * Item count still left from the current page on; pull-up requests another page only while
     * this is at least 10.
     */
    private int mRequestTotal = 0;
    /**
     * The page number last requested; it is reset to 1 whenever page 1 is requested.
     */
    private int mCurrentPage = 1;
    /**
     * Counts the loads of page 1 (each start over). An answer to a request sent before the latest
     * start over belongs to a list no longer shown, and is dropped.
     */
    private int mListGeneration = 0;
    private int mSubjectTotal = 0;
    private String mErrorId;
    /**
     * Starts as EXAM_WRONG to match position 0 of the type spinner.
     */
    private String WrongType = EXAM_WRONG;
    /**
     * Starts as "", the id of the all-subjects entry at index 0.
     */
    private String subType = "";


    private class WrongBookAdapter extends AdapterBase<Question> {
        protected WrongBookAdapter(List<Question> dataList, Context context) {
            super(dataList, context);
        }

        /**
         * A catagory of "0" gives the image row, and anything else, including a null question,
         * gives the text row. For example, "1" gives ITEM_TYPE_TEXT. A catagory that is not a
         * number makes parseInt throw.
         */
        @Override
        public int getItemViewType(int position) {
            int viewType = ITEM_TYPE_TEXT;
            Question question = getItem(position);
            if (question != null && (Integer.parseInt(question.getCatagory()) == CATAGORY_WORK_TYPE)) {
                viewType = ITEM_TYPE_IMAGE;
            } else if (question != null && (Integer.parseInt(question.getCatagory()) == CATAGORY_EXAM_TYPE)) {
                viewType = ITEM_TYPE_TEXT;
            }
            return viewType;
        }

        @Override
        public int getViewTypeCount() {
            return ITEM_TYPE_COUNT;
        }

        /**
         * Fills a row of the matching layout for the question. Because rows are recycled, every
         * state a previous question could leave behind (the reform icon, its color and its click
         * listener) is reset before this question's values are applied.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final int viewType = getItemViewType(position);
            final Question question = getItem(position);
            // A recycled view is only handed back for the same view type, so a non-null
            // convertView already has the right layout.
            if (convertView == null) {
                if (viewType == ITEM_TYPE_IMAGE) {
                    convertView = getLayoutInflater().inflate(R.layout.item_work_book_wrong_list, parent, false);
                } else if (viewType == ITEM_TYPE_TEXT) {
                    convertView = getLayoutInflater().inflate(R.layout.item_work_book_wrong_list2, parent, false);
                } else {
                    convertView = getLayoutInflater().inflate(R.layout.item_work_book_wrong_list2, parent, false);
                }
            }
            // Homework rows show the question as an image from the server.
            if (viewType == ITEM_TYPE_IMAGE) {   //作业错题
                ImageView imResource = (ImageView) obtainViewFromViewHolder(convertView, R.id.iv_wrong);
                TextView knowledgePoint = (TextView) obtainViewFromViewHolder(convertView, R.id.tv_knowledge_point);
                TextView ratio = (TextView) obtainViewFromViewHolder(convertView, R.id.tv_ratio);
                ImageView im_refrom = (ImageView) obtainViewFromViewHolder(convertView, R.id.im_refrom);
                TextView tv_refrom = (TextView) obtainViewFromViewHolder(convertView, R.id.tv_refrom);
                TextView analysisTotalNum = (TextView) obtainViewFromViewHolder(convertView, R.id.tv_analysis_num);
                LinearLayout reform = (LinearLayout) obtainViewFromViewHolder(convertView, R.id.linearLayout_reform);
                LinearLayout check = (LinearLayout) obtainViewFromViewHolder(convertView, R.id.linearLayout_check);
                // The gray look with no listener is the default, so a recycled row that once held
                // a choice question does not keep an active reform button.
                im_refrom.setImageResource(R.mipmap.ic_work_book_wrong_refrom_gray);
                tv_refrom.setTextColor(BaseApplication.getInstance().getResources().getColor(R.color.gray));
                reform .setOnClickListener(null);
                if (Integer.parseInt(question.getType()) == QUESTION_CHOOSE_TYPE) {
                    im_refrom.setImageResource(R.mipmap.ic_work_book_wrong_reform);
                    tv_refrom.setTextColor(BaseApplication.getInstance().getResources().getColor(R.color.theme_color));
                }

                // Point names are joined with ";", so points A, B, C show as "A;B;C". A null or
                // empty point list shows the no_linked text.
                if (question.getQuestionPoints() != null) {
                    if (question.getQuestionPoints().size() > 0) {
                        String option = "";
                        int pointsTotal = question.getQuestionPoints().size();
                        for (int i = 0; i < pointsTotal; i++) {
                            option += question.getQuestionPoints().get(i).getPointName();
                            if (i < pointsTotal - 1) {
                                option += ";";
                            }
                        }
                        knowledgePoint.setText(option);
                    } else {
                        knowledgePoint.setText(BaseApplication.getInstance().getResources().getString(R.string.no_linked));
                    }
                } else {
                    knowledgePoint.setText(BaseApplication.getInstance().getResources().getString(R.string.no_linked));
                }
                if (Integer.parseInt(question.getType()) == QUESTION_CHOOSE_TYPE) {
                    reform.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Gson gson = new Gson();
                            MobclickAgent.onEvent(getActivity(), "student_button_rework");
                            // The single id goes out as a JSON array, e.g. id "42" becomes "[42]".
                            // subType and WrongType are read when the button is tapped, not when
                            // the row was bound.
                            Integer[] questionIds = {Integer.parseInt(question.getId())};
                            String questionIdsJson = gson.toJson(questionIds);
                            groupErrorQuestionsByQuestionIds(account_id, subType, WrongType, questionIdsJson);
                        }
                    });
                }
                //加载图片
                ImageLoader.getInstance().displayImage(
                        ImageLoaderUtil.getServerImagePath(question.getResource_url())
                        , imResource
                        , ImageLoaderUtil.getDefaultImageOptions());

                // An empty or null ratio shows the no_publish text instead.
                if (TextUtils.isEmpty(question.getRatio())) {
                    ratio.setText(BaseApplication.getInstance().getResources().getString(R.string.no_publish));
                } else {
                    ratio.setText(question.getRatio());
                }

                // The count is wrapped in parentheses: "5" shows as "(5)", and an empty value
                // shows as "(0)".
                if (TextUtils.isEmpty(question.getAnalysisTotalNum())) {
                    analysisTotalNum.setText("(0)");
                } else {
                    analysisTotalNum.setText("(" + question.getAnalysisTotalNum() + ")");
                }


                // The preview gets the raw resource_url, not the server path that was built for
                // the thumbnail.
                imResource.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), ImagePreviewActivity.class);
                        intent.putExtra("image_path", question.getResource_url());
                        startActivity(intent);
                    }
                });

                check.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), WatchAnalysisActivity.class);
                        intent.putExtra("arg_question_id", question.getId());
                        startActivity(intent);
                    }
                });

            } else if (viewType == ITEM_TYPE_TEXT) {   //考试错题
                // Exam rows render the question stem and options as HTML in a WebView.
                WebView mWebView = (WebView) obtainViewFromViewHolder(convertView, R.id.tv_wrong);
                TextView view = (TextView) obtainViewFromViewHolder(convertView, R.id.tv_no_question);
                TextView knowledgePoint = (TextView) obtainViewFromViewHolder(convertView, R.id.tv_knowledge_point);
                TextView ratio = (TextView) obtainViewFromViewHolder(convertView, R.id.tv_ratio);
                ImageView im_refrom = (ImageView) obtainViewFromViewHolder(convertView, R.id.im_refrom);
                TextView tv_refrom = (TextView) obtainViewFromViewHolder(convertView, R.id.tv_refrom);
                TextView analysisTotalNum = (TextView) obtainViewFromViewHolder(convertView, R.id.tv_analysis_num);
                LinearLayout reform = (LinearLayout) obtainViewFromViewHolder(convertView, R.id.linearLayout_reform);
                LinearLayout check = (LinearLayout) obtainViewFromViewHolder(convertView, R.id.linearLayout_check);

                im_refrom.setImageResource(R.mipmap.ic_work_book_wrong_refrom_gray);
                tv_refrom.setTextColor(BaseApplication.getInstance().getResources().getColor(R.color.gray));
                reform .setOnClickListener(null);
                if (question == null || question.getQuestionPoints() == null) {
                    knowledgePoint.setText(BaseApplication.getInstance().getResources().getString(R.string.no_linked));
                } else {

                    if (question.getQuestionPoints().size() > 0) {
                        String option = "";
                        int pointsTotal = question.getQuestionPoints().size();
                        for (int i = 0; i < pointsTotal; i++) {
                            option += question.getQuestionPoints().get(i).getPointName();
                            if (i < pointsTotal - 1) {
                                option += ";";
                            }
                        }
                        knowledgePoint.setText(option);
                    } else {
                        knowledgePoint.setText(BaseApplication.getInstance().getResources().getString(R.string.no_linked));
                    }
                }
                // The WebView settings are applied again on every bind, since the view may be new
                // or recycled.
                WebSettings ws = mWebView.getSettings();

                // 缓存模式如下：

                // LOAD_CACHE_ONLY: 不使用网络，只读取本地缓存数据

                // LOAD_DEFAULT: （默认）根据cache-control决定是否从网络上取数据。

                // LOAD_NO_CACHE: 不使用缓存，只从网络获取数据.

                // LOAD_CACHE_ELSE_NETWORK，只要本地有，无论是否过期，或者no-cache，都使用缓存中的数据。

                ws.setCacheMode(WebSettings.LOAD_NO_CACHE);//设置网页加载的优先显示顺序
                ws.setAppCacheEnabled(true);// 设置缓存
                ws.setSupportMultipleWindows(true);
                ws.setBuiltInZoomControls(true);// 显示放大缩小
                ws.setUseWideViewPort(true);
                ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//设置只有一列
                ws.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
                ws.setSupportZoom(false); // support zoom 设置是否可以缩放
                // The page is the stem plus "<br>", then one "option: content<br>" line per
                // option, e.g. "stem<br>A: 3<br>B: 4<br>". The WebView is reloaded after each
                // option is added, so the last load shows all of them. Choice questions are
                // expected to have a non-null option list.
                String html = question.getTrunkName() + "<br>";
                if (Integer.parseInt(question.getType()) == QUESTION_CHOOSE_TYPE) {
                    im_refrom.setImageResource(R.mipmap.ic_work_book_wrong_reform);
                    tv_refrom.setTextColor(BaseApplication.getInstance().getResources().getColor(R.color.theme_color));
                    if (question.getQuestionOptions().size() > 0) {
                        int optionsTotal = question.getQuestionOptions().size();

                        for (int i = 0; i < optionsTotal; i++) {
                            html = html
                                    + question.getQuestionOptions().get(i).getAnswerOption() + ": "
                                    + question.getQuestionOptions().get(i).getContent() + "<br>";
                            mWebView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
                        }
                    } else {
                        mWebView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
                    }
                    // Same grouping request as the homework row, but without the analytics event.
                    reform.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Gson gson = new Gson();
                            Integer[] questionIds = {Integer.parseInt(question.getId())};
                            String questionIdsJson = gson.toJson(questionIds);
                            Log.d("222222222", questionIdsJson);
                            groupErrorQuestionsByQuestionIds(account_id, subType, WrongType, questionIdsJson);
                        }
                    });
                } else {
                    mWebView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
                }

                if (TextUtils.isEmpty(question.getRatio())) {
                    ratio.setText(BaseApplication.getInstance().getResources().getString(R.string.no_publish));
                } else {
                    ratio.setText(question.getRatio());
                }
                if (TextUtils.isEmpty(question.getAnalysisTotalNum())) {
                    analysisTotalNum.setText("(0)");
                } else {
                    analysisTotalNum.setText("(" + question.getAnalysisTotalNum() + ")");
                }
                check.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), WatchAnalysisActivity.class);
                        intent.putExtra("arg_question_id", question.getId());
                        startActivity(intent);
                    }
                });


            } else {

                WebView mWebView = (WebView) obtainViewFromViewHolder(convertView, R.id.tv_wrong);


                WebSettings ws = mWebView.getSettings();

                ws.setCacheMode(WebSettings.LOAD_NO_CACHE);//设置网页加载的优先显示顺序
                ws.setAppCacheEnabled(true);// 设置缓存
                ws.setSupportMultipleWindows(true);
                ws.setBuiltInZoomControls(true);// 显示放大缩小
                ws.setUseWideViewPort(true);
                ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//设置只有一列
                ws.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
                ws.setSupportZoom(false); // support zoom 设置是否可以缩放
                mWebView.loadDataWithBaseURL(null, "题干为空", "text/html", "utf-8", null);

            }
            return convertView;
        }
    }

    /**
     * The views must be bound before initView uses them. initData must run before initView because
     * getSubjects later appends names to the same subList object that initView hands to the
     * spinner adapter. The first page is requested only after the adapter exists.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_wrong_book, null);
        ButterKnife.bind(this, mRootView);
        initData();
        initView();
        getData(account_id, subType, WrongType, 1, "10");
        return mRootView;
    }

    private void initData() {

        // An absent account id yields "", which is then sent as is in every request.
        account_id = PrefUtils.getString(BaseApplication.getInstance(), "account_id", "");

        // The all-subjects entry goes first in both lists so their indexes stay aligned before the
        // fetched subjects are appended.
        subList = new ArrayList<>();
        subList.add("全部学科");
        Subjects allSub = new Subjects();
        allSub.setId("");
        allSub.setName("全部学科");
        mSubjects = new ArrayList<>();
        mSubjects.add(allSub);
        getSubjects();
    }

    private void initView() {
        // The adapter created below wraps this new list; from then on the field must keep pointing
        // to it.
        mQuestion = new ArrayList<>();
        mListView.getRefreshableView().setDivider(null);
        mListView.setPullLoadEnabled(true);
        mListView.setPullRefreshEnabled(true);
        mListView.setHasMoreData(true);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
//        重置第一页
                if (mQuestion != null && mQuestion.size() > 0) {
                    mQuestion.clear();
                    mAdapter.notifyDataSetChanged();
                }
                getData(account_id, subType, WrongType, 1, "10");
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Worked example with a total of 25: page 1 sets the remaining count to 25; a
                // pull-up sees 25/10 = 2 and requests page 2, whose reply sets 25 - 10 = 15; a
                // second pull-up requests page 3 and gets 25 - 20 = 5; a third sees 5/10 = 0 and
                // only ends the spinner. The decrement here is replaced by the value the reply
                // computes, and it stays only if the request fails.
                if (mRequestTotal / 10 > 0) {
                    mRequestTotal = mRequestTotal - 10;
                    // The page number is advanced before the request, so the reply's formula uses
                    // the new page.
                    getData(account_id, subType, WrongType, ++mCurrentPage, "10");
                } else {
                    mListView.onPullUpRefreshComplete();
                }
            }
        });

        mAdapter = new WrongBookAdapter(mQuestion, getActivity());
        mListView.getRefreshableView().setAdapter(mAdapter);
        // The cached first page shows before any network reply; a successful page 1 later clears
        // and replaces it.
        loadCacheIfExist();


        ArrayAdapter<String> subAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinnper_item, subList);
        subSpinner.setAdapter(subAdapter);
        subSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The subject id comes from mSubjects at the same index as the chosen name, which
                // relies on the two lists staying aligned.
                subType = mSubjects.get(position).getId();
                if (mQuestion != null && mQuestion.size() > 0) {
                    mQuestion.clear();
                    mAdapter.notifyDataSetChanged();
                }
                getData(account_id, subType, WrongType, 1, "10");
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // wrongTypeNames is an instance field, and field initializers run when the fragment is
        // constructed, so it is filled here even though it is declared at the end of the class.
        ArrayAdapter<String> wrongAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinnper_item, wrongTypeNames);
        wrongSpinner.setAdapter(wrongAdapter);
        wrongSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 ("试卷错题") selects EXAM_WRONG ("1"). Any other position selects
                // WORK_WRONG ("0"). This order must match wrongTypeNames.
                if (position == 0) {
                    WrongType = EXAM_WRONG;
                    if (mQuestion != null && mQuestion.size() > 0) {
                        mQuestion.clear();
                        mAdapter.notifyDataSetChanged();
                    }
                    getData(account_id, subType, WrongType, 1, "10");
                } else {
                    WrongType = WORK_WRONG;
                    if (mQuestion != null && mQuestion.size() > 0) {
                        mQuestion.clear();
                        mAdapter.notifyDataSetChanged();
                    }
                    getData(account_id, subType, WrongType, 1, "10");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Fetches the student's subjects and appends them after the all-subjects entry. A failed
     * request leaves only that entry in the spinner.
     */
    private void getSubjects() {
        final RequestParams params = new RequestParams(BizInterface.GET_ONE_STUDENT_ALL_SUBJECTS);
        params.addQueryStringParameter("account_id", account_id);
        HttpXUtilsManager.postHttpRequest(getActivity(), params, new HttpXUtilsManager.XUtils3Callback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                SubjectsResponse subjectsResponse = JSON.parseObject(result, SubjectsResponse.class);
                if (subjectsResponse.getSubjects() != null) {
                    mSubjects.addAll(subjectsResponse.getSubjects());
                    // Counts only the fetched subjects, not the all-subjects entry at index 0.
                    mSubjectTotal = subjectsResponse.getSubjects().size();
                    for (int j = 0; j < mSubjectTotal; j++) {
                        subList.add(subjectsResponse.getSubjects().get(j).getName());
                    }
                }
            }

            @Override
            public void onError(TResult mTResult, String message) {

            }

            @Override
            public void onFinished() {

            }
        });

    }

    /**
     * Requests one page for the given student, course id and wrong type. Page 1 starts the list
     * over and bumps the generation. Later pages keep the current generation and append to what is
     * shown.
     */
    private void getData(String base_student_id, String base_course_id, String type, final int pageNumber, String pageSize) {
        // loading the first page restarts paging
        if (pageNumber == 1) {
            mCurrentPage = 1;
        }
        final RequestParams params = new RequestParams(BizInterface.QUERY_ERROR_QUESTION_LIST);
        params.addQueryStringParameter("base_student_id", base_student_id);
        params.addQueryStringParameter("base_course_id", base_course_id);
        params.addQueryStringParameter("type", type);
        params.addQueryStringParameter("pageNumber", String.valueOf(pageNumber));
        params.addQueryStringParameter("pageSize", pageSize);
        // For example, page 1 goes out with generation 3, then the user changes a spinner and page
        // 1 goes out with generation 4. When the reply for 3 arrives it no longer matches and is
        // dropped. A page 2 sent under generation 4 is kept until another page 1 starts.
        final int generation = pageNumber == 1 ? ++mListGeneration : mListGeneration;
        HttpXUtilsManager.postHttpRequest(getActivity(), params, new HttpXUtilsManager.XUtils3Callback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                // A reply to an earlier start over, or one that comes after the fragment has left
                // its screen, is dropped.
                if (generation != mListGeneration || getActivity() == null) {
                    return;
                }
                QuestionsResponse questionsResponse = JSON.parseObject(result, QuestionsResponse.class);
                if (pageNumber == 1) {
                    // Only page 1 is cached, as the raw reply text, so the cache holds the first
                    // page of the last successful start over, whatever filter it used.
                    CacheUtils.saveWrongbookList(getActivity(), result);
                    mQuestion.clear();
                }
                // The total is read from the stored "total" preference, where the call manager
                // keeps this response's total; what remains counts from this page on. That value
                // must be numeric for parseInt.
                mRequestTotal = Integer.parseInt(PrefUtils.getString(getActivity(), "total")) - (mCurrentPage - 1) * 10;

                if (questionsResponse != null && questionsResponse.getQuestions() != null) {
                    // Page 1 replies replace the list after the clear above, and later pages add
                    // to its end.
                    mQuestion.addAll(questionsResponse.getQuestions());
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(TResult mTResult, String message) {
                // If the latest first page fails, the cached list is shown in its place, once.
                if (pageNumber == 1 && generation == mListGeneration) {
                    // The list is cleared first because loadCacheIfExist appends rather than
                    // replaces.
                    mQuestion.clear();
                    loadCacheIfExist();
                }
            }

            @Override
            public void onFinished() {
                // Both refresh indicators are ended for every finished request, whichever gesture
                // started it and even when the reply was dropped.
                mListView.onPullDownRefreshComplete();
                mListView.onPullUpRefreshComplete();
            }
        });
    }

    /**
     * Appends the cached first page, if any, to the current list and resets the remaining count to
     * the full stored total. That full total fits because the cache only ever holds page 1.
     * Callers must empty the list first, as initView's fresh list and onError's clear do.
     */
    private void loadCacheIfExist() {
        if (getActivity()==null||CacheUtils.getWrongbookList(getActivity()) == null) {
            return;
        }
        QuestionsResponse questionsResponse = CacheUtils.getWrongbookList(getActivity());
        // The stored "total" must be numeric, or parseInt throws.
        mRequestTotal = Integer.parseInt(PrefUtils.getString(getActivity(), "total"));
        if (questionsResponse != null && questionsResponse.getQuestions() != null) {
            mQuestion.addAll(questionsResponse.getQuestions());
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Sends the chosen question ids with the current course and type, with is_need_detail set to
     * "false". A reply with a group id opens PracticeWrongBookActivity for that group.
     */
    private void groupErrorQuestionsByQuestionIds(String base_student_id, String base_course_id, String type, String question_ids) {
        RequestParams params = new RequestParams(BizInterface.GROUP_ERROR_QUESTIONS_BY_QUESTION_IDS);
        params.addQueryStringParameter("base_student_id", base_student_id);
        params.addQueryStringParameter("base_course_id", base_course_id);
        params.addQueryStringParameter("type", type);
        params.addQueryStringParameter("question_ids", question_ids);
        params.addQueryStringParameter("is_need_detail", "false");

        HttpXUtilsManager.postHttpRequest(getActivity(), params, new HttpXUtilsManager.XUtils3Callback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                GroupErrorQuestionsResponse groupResponse = JSON.parseObject(result, GroupErrorQuestionsResponse.class);
                // A null parse result, or a reply after the fragment has left its screen, does
                // nothing. Errors are silent too, so the reform tap then has no visible effect.
                if (groupResponse != null && getActivity() != null) {
                    // Keeps the group id from the latest successful grouping; it is passed on in
                    // the intent just below.
                    mErrorId = groupResponse.getQuestion_error_group_id();

                    MobclickAgent.onEvent(getActivity(), "student_button_combined_subject");
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), PracticeWrongBookActivity.class);
                    intent.putExtra("question_error_group_id", mErrorId);
                    startActivity(intent);

                }
            }

            @Override
            public void onError(TResult mTResult, String message) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Puts showText in the arguments bundle under SHOW_TEXT. Fragment arguments are kept when the
     * system re-creates the fragment.
     */
    public static WrongBookFragment newInstance(String showText) {
        WrongBookFragment instance = new WrongBookFragment();
        Bundle bundle = new Bundle();
        bundle.putString(SHOW_TEXT, showText);
        instance.setArguments(bundle);
        return instance;
    }

    /**
     * Returns the current type filter: "1" for exam questions, or "0" for homework questions once
     * the second spinner entry is chosen.
     */
    public String getWrongType(){
        return WrongType;
    }

    /**
     * Returns the current subject id, which is "" while the all-subjects entry is selected.
     */
    public String getSubject(){
        return subType;
    }

    /**
     * The order matters: index 0 must be the exam entry, because the type spinner listener maps
     * position 0 to EXAM_WRONG and every other position to WORK_WRONG.
     */
    String[] wrongTypeNames = new String[]{"试卷错题", "作业错题"};
}
