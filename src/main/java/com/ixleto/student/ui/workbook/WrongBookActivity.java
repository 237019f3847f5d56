/*
 * Shows a student's wrong-answer questions in a pull-to-refresh list, filtered by subject and by
 * exam or homework mistakes. Opening the screen loads page 1. A pull-down or either spinner change
 * clears mQuestion and reloads page 1, while a pull-up appends the next page. mListGeneration lets
 * getData drop answers to requests that a newer page-1 load has overtaken. Subject names and
 * Subjects objects are kept in two parallel lists, so a spinner position maps to a course id. Rows
 * use an image card for catagory 0 and an HTML WebView card otherwise; tapping redo posts the
 * question id to form an error group and opens practice with the returned group id.
 */
package com.ixleto.student.ui.workbook;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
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
import com.zenmevan.base.BaseActionBarActivity;
import com.zenmevan.base.BaseApplication;
import com.zenmevan.entity.TResult;
import com.zenmevan.entity.wrongbook.GroupErrorQuestionsResponse;
import com.zenmevan.entity.wrongbook.Question;
import com.zenmevan.entity.wrongbook.QuestionOptions;
import com.ixleto.student.entity.response.QuestionPoints;
import com.zenmevan.entity.wrongbook.QuestionsResponse;
import com.zenmevan.net.HttpXUtilsManager;
import com.zenmevan.util.ImageLoaderUtil;
import com.zenmevan.util.PrefUtils;
import com.ixleto.common.widget.nicespinner.NiceSpinnerBlack;
import com.zenmevan.widgets.pull_refresh.PullToRefreshBase;
import com.zenmevan.widgets.pull_refresh.PullToRefreshListView;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixleto.student.MyApplication;
import com.ixleto.student.R;
import com.ixleto.student.ui.querygrade.WatchAnalysisActivity;
import com.ixleto.student.ui.fragment.WrongBookFragment;
import com.ixleto.student.ui.fragment.entity.Subjects;
import com.ixleto.student.ui.fragment.entity.SubjectsResponse;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;

/**
 * DESP :错题集
 */
public class WrongBookActivity extends BaseActionBarActivity {


    /**
     * Holds the group id from the last successful regroup request; the same value is passed to the
     * practice screen.
     */
    private String mErrorId;
    /**
     * Package-private so the view binder can assign it from lv_work_book_wrong.
     */
    @Bind(R.id.lv_work_book_wrong)
    PullToRefreshListView mListView;
    /**
     * Argument key under which newInstance stores the fragment's text.
     */
    public static final String SHOW_TEXT = "show_text";
    private View mRootView;
    private WrongBookActivity.WrongBookAdapter mAdapter;
    /**
     * getData appends to this list, and the reset paths clear it in place. Each change is followed
     * by notifyDataSetChanged on mAdapter, which was built from this list.
     */
    private List<Question> mQuestion;
    /**
     * Page numbers start at 1. Pull-down and a new filter reset this to 1, and pull-up
     * pre-increments it, so the first load-more requests page 2.
     */
    private int mCurrentPage = 1;
    /**
     * Counts the loads of page 1 (each start over). An answer to a request sent before the latest
     * start over belongs to a list no longer shown, and is dropped.
     */
    private int mListGeneration = 0;
    /**
     * Student id read from preferences in setMyContentView, with an empty string when the
     * preference is absent. It is sent as account_id for subjects and as base_student_id for
     * questions and regrouping.
     */
    private String account_id;


    /**
     * Compared with Integer.parseInt of a question's catagory: 0 selects the image row, and 1 or
     * any other number selects the HTML row.
     */
    private static final Integer CATAGORY_WORK_TYPE = 0;
    private static final Integer CATAGORY_EXAM_TYPE = 1;
    /**
     * Compared with Integer.parseInt of a question's type; only the value 1 (choice) is checked,
     * and it enables redo and the option list.
     */
    private static final Integer QUESTION_CHOOSE_TYPE = 1;
    private static final Integer QUESTION_FILL_TYPE = 2;
    private static final Integer QUESTION_ASK_TYPE = 3;
    /**
     * Android requires getItemViewType to return values from 0 to getViewTypeCount minus 1, so the
     * two row types must stay 0 and 1 with a count of 2.
     */
    public static final int ITEM_TYPE_COUNT = 2;
    public static final int ITEM_TYPE_IMAGE = 0;
    public static final int ITEM_TYPE_TEXT = 1;

    /**
     * Sent as the type request parameter and passed to the practice builder: "0" for homework
     * mistakes, "1" for exam mistakes.
     */
    public static final String WORK_WRONG = "0";
    public static final String EXAM_WRONG = "1";
    //科目
    @Bind(R.id.csp_subject)
    NiceSpinnerBlack subSpinner;
    /**
     * subList and mSubjects stay index-aligned. Both start with the "全部学科" entry, whose id is
     * empty, and getSubjects appends names and objects in the same order. Spinner position i
     * therefore maps to mSubjects.get(i).getId().
     */
    private List<String> subList;//学科名称List
    private List<Subjects> mSubjects;//学科doman
    /**
     * Number of subjects in the latest server answer, not counting the all-subjects entry.
     */
    private int mSubjectTotal = 0;
    //试卷、作业
    @Bind(R.id.csp_my_wrong)
    NiceSpinnerBlack wrongSpinner;

    /**
     * Starts as exam mistakes, which is entry 0 of wrongTypeNames, so the first load matches the
     * first spinner entry.
     */
    private String wrongType = EXAM_WRONG;//作业或试卷 0 作业错题 1评测错题
    /**
     * Starts empty, the same id as the all-subjects entry at index 0 of mSubjects.
     */
    private String subType="";//学科

    /**
     * Order matters here: the wrongSpinner listener maps position 0 to EXAM_WRONG and any other
     * position to WORK_WRONG.
     */
    String[] wrongTypeNames = new String[]{
            "试卷错题", "作业错题"
    };

    @Override
    protected View setMyContentView() {
        mRootView = getLayoutInflater().inflate(R.layout.activity_wrong_book, null);
        // Binding against mRootView fills the @Bind fields before the root is returned.
        ButterKnife.bind(this, mRootView);
        account_id = PrefUtils.getString(BaseApplication.getInstance(),
                "account_id", "");
        // Requests the first page with the current filters: subject id empty, exam mistakes, 10
        // rows per page.
        getData(account_id, subType, wrongType, 1, "10");
        return mRootView;
    }

    @Override
    protected void initParam() {
        super.initParam();
        // Index 0 of both lists is fixed as the all-subjects choice, and server subjects are
        // appended after it.
        subList = new ArrayList<>();
        subList.add("全部学科");
        Subjects allSubjects = new Subjects();
        allSubjects.setId("");
        allSubjects.setName("全部学科");
        mSubjects = new ArrayList<>();
        mSubjects.add(allSubjects);
        // Runs asynchronously, and its answer extends both lists past index 0.
        getSubjects();
    }
    @Override
    public void clickMyRightTextView(){
        super.clickMyRightTextView();
        // Opens the practice builder with the current subject and mistake-type filters, so it
        // works on the same selection the list shows.
        Intent intent=new Intent();
        intent.setClass(this, MakePracticeActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("subType", subType);
        bundle.putString("wrongType", wrongType);
        intent.putExtras(bundle);
        startActivity(intent);
    }
    @Override
    protected void initContentView() {
        super.initContentView();
        setMyActionBarTitle("错题集");
        setMyRightTextView("组题练习");
        mQuestion = new ArrayList<Question>();
        mListView.getRefreshableView().setDivider(null);
        // Both pull directions are enabled: pull-down restarts at page 1, and pull-up asks for the
        // next page.
        mListView.setPullLoadEnabled(true);
        mListView.setPullRefreshEnabled(true);
        mListView.setHasMoreData(true);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down restarts the list. The page counter goes back to 1 and the shown rows
                // are cleared at once. The page-1 request then starts a new generation, so answers
                // from earlier requests still in flight are dropped.
                mCurrentPage = 1;
                if (mQuestion != null && mQuestion.size() > 0) {
                    mQuestion.clear();
                    mAdapter.notifyDataSetChanged();
                }
                getData(account_id, subType, wrongType, 1, "10");
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Uses pre-increment, so from page 1 the first pull-up requests page 2 and leaves
                // mCurrentPage at 2.
                getData(account_id, subType, wrongType, ++mCurrentPage, "10");
            }
        });
        mAdapter = new WrongBookAdapter(mQuestion, this);
        mListView.getRefreshableView().setAdapter(mAdapter);
        // The adapter is built over subList; names that getSubjects appends later go into this
        // same list object.
        ArrayAdapter<String> subAdapter = new ArrayAdapter<String>(this, R.layout.spinnper_item, subList);
        subSpinner.setAdapter(subAdapter);
        subSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position indexes mSubjects in step with subList, so position 0 yields the empty
                // id.
                subType = mSubjects.get(position).getId();
                // Same reset as pull-down, so the new subject's rows never mix with the old
                // subject's rows.
                mCurrentPage = 1;
                if (mQuestion != null && mQuestion.size() > 0) {
                    mQuestion.clear();
                    mAdapter.notifyDataSetChanged();
                }
                getData(account_id, subType, wrongType, 1, "10");

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        ArrayAdapter<String> wrongAdapter = new ArrayAdapter<String>(this, R.layout.spinnper_item, wrongTypeNames);
        wrongSpinner.setAdapter(wrongAdapter);
        wrongSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is "试卷错题" in wrongTypeNames. Both branches clear the list and reload page 1
                // with the new type.
                if (position == 0) {
                    wrongType=EXAM_WRONG;
                    mCurrentPage = 1;
                    if (mQuestion != null && mQuestion.size() > 0) {
                        mQuestion.clear();
                        mAdapter.notifyDataSetChanged();
                    }
                    getData(account_id, subType, wrongType, 1, "10");
                } else {
                    wrongType=WORK_WRONG;
                    mCurrentPage = 1;
                    if (mQuestion != null && mQuestion.size() > 0) {
                        mQuestion.clear();
                        mAdapter.notifyDataSetChanged();
                    }
                    getData(account_id, subType, wrongType, 1, "10");
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }
    //获取学科列表
    private void getSubjects() {
        // Requests the student's subject list, with account_id as a query parameter.
        RequestParams params = new RequestParams(BizInterface.GET_ONE_STUDENT_ALL_SUBJECTS);
        params.addQueryStringParameter("account_id", account_id);
        HttpXUtilsManager.postHttpRequest(this, params, new HttpXUtilsManager.XUtils3Callback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                SubjectsResponse subjectsResponse = JSON.parseObject(result,
                        SubjectsResponse.class);
                // If subjects is null, both lists keep only the all-subjects entry. For example,
                // an answer with Math and English gives subList ["全部学科", "Math", "English"] and
                // mSubjectTotal 2.
                if (subjectsResponse.getSubjects() != null) {
                    mSubjects.addAll(subjectsResponse.getSubjects());
                    mSubjectTotal = subjectsResponse.getSubjects().size();
                    for (int j = 0; j < mSubjectTotal; j++) {
                        subList.add(subjectsResponse.getSubjects().get(j).getName());
                    }
                }
            }

            // A failure leaves the all-subjects entry as the only choice, with no message shown.
            @Override
            public void onError(TResult mTResult, String message) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Requests one page of mistakes for a student, a course id and a type, and appends the rows to
     * mQuestion. pageNumber is final so the callback can tell the first page from later ones.
     */
    private void getData(String base_student_id, String base_course_id, String type, final int
            pageNumber, String pageSize) {
        RequestParams params = new RequestParams(BizInterface.QUERY_ERROR_QUESTION_LIST);
        params.addQueryStringParameter("base_student_id", base_student_id);
        params.addQueryStringParameter("base_course_id", base_course_id);
        params.addQueryStringParameter("type", type);
        params.addQueryStringParameter("pageNumber", String.valueOf(pageNumber));
        params.addQueryStringParameter("pageSize", pageSize);
        // A page-1 request starts a new generation, and later pages reuse the current one.
        // Example: a load with generation 3 is in flight and the user changes subject, so the new
        // page 1 gets generation 4. When the old answer arrives, 3 is not 4 and it is dropped.
        final int generation = pageNumber == 1 ? ++mListGeneration : mListGeneration;

        HttpXUtilsManager.postHttpRequest(this, params, new HttpXUtilsManager.XUtils3Callback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                // This answer was overtaken by a newer page-1 load, so adding its rows would mix
                // them into the wrong list.
                if (generation != mListGeneration) {
                    return;
                }
                QuestionsResponse questions = JSON.parseObject(result,
                        QuestionsResponse.class);
                // A null response, a null list and an empty list are all treated as no data.
                if (questions != null && questions.getQuestions() != null && questions
                        .getQuestions().size() > 0) {
                    // Rows are appended in server order after any rows already shown.
                    mQuestion.addAll(questions.getQuestions());
                    mAdapter.notifyDataSetChanged();
                } else {
                    // On an empty page 1 the callers have already cleared the list, so notifying
                    // shows it empty before the no_wrong_data toast. An empty later page only
                    // shows no_more_data and keeps the existing rows.
                    if (pageNumber == 1) {
                        mAdapter.notifyDataSetChanged();
                        showToast(MyApplication.getInstance().getResources().getString(R.string
                                .no_wrong_data));
                    } else {
                        showToast(MyApplication.getInstance().getResources().getString(R.string
                                .no_more_data));
                    }
                }
            }


            @Override
            public void onError(TResult mTResult, String message) {
                // Only this one server message is shown; other errors give no feedback other than
                // the indicators stopping in onFinished.
                if (!TextUtils.isEmpty(message) && message.equals("成绩查询高峰期，请稍后访问")) {
                    showToast("成绩查询高峰期，请稍后访问");
                }
            }

            @Override
            public void onFinished() {
                // Completes both indicators whichever pull started the request, so either pull
                // indicator is reset when this request ends.
                mListView.onPullDownRefreshComplete();
                mListView.onPullUpRefreshComplete();
            }
        });
    }

    /**
     * Posts a JSON array of question ids, with the current student, subject and mistake type, to
     * form an error group. is_need_detail is sent as false. On success it opens
     * PracticeWrongBookActivity with the returned group id.
     */
    private void groupErrorQuestionsByQuestionIds(String base_student_id, String
            base_course_id, String type, final String question_ids) {
        RequestParams params = new RequestParams(BizInterface.GROUP_ERROR_QUESTIONS_BY_QUESTION_IDS);
        params.addQueryStringParameter("base_student_id", base_student_id);
        params.addQueryStringParameter("base_course_id", base_course_id);
        params.addQueryStringParameter("type", type);
        params.addQueryStringParameter("question_ids", question_ids);
        params.addQueryStringParameter("is_need_detail", "false");
        HttpXUtilsManager.postHttpRequest(this, params, new HttpXUtilsManager.XUtils3Callback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                GroupErrorQuestionsResponse groupErrorQuestions = JSON.parseObject(result,
                        GroupErrorQuestionsResponse.class);

                // The parsed group id is kept in mErrorId and sent on as the
                // question_error_group_id extra.
                mErrorId = groupErrorQuestions.getQuestion_error_group_id();
                Intent intent = new Intent();
                intent.setClass(WrongBookActivity.this, PracticeWrongBookActivity.class);
                intent.putExtra("question_error_group_id", mErrorId);
                startActivity(intent);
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
     * 问题列表适配器
     */
    private class WrongBookAdapter extends AdapterBase<Question> {

        protected WrongBookAdapter(List<Question> dataList, Context context) {
            super(dataList, context);
        }

        @Override
        public int getViewTypeCount() {
            // Two layouts mean ListView keeps a separate recycle pool for each, so a convertView
            // passed to getView always matches the row's type.
            return ITEM_TYPE_COUNT;
        }

        @Override
        public int getItemViewType(int position) {
            int nowType = ITEM_TYPE_IMAGE;
            Question now = getItem(position);
            // catagory is parsed again on each call, and a non-numeric value throws
            // NumberFormatException. Example: "0" gives the image row, while "1" or "2" gives the
            // text row.
            if (Integer.parseInt(now.getCatagory()) == CATAGORY_WORK_TYPE) {//等于作业catagory 0
                nowType = ITEM_TYPE_IMAGE;
            } else if (Integer.parseInt(now.getCatagory()) == CATAGORY_EXAM_TYPE) {//等于评测catagory 1
                nowType = ITEM_TYPE_TEXT;
            } else {
                nowType = ITEM_TYPE_TEXT;
            }
            return nowType;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            int viewType = getItemViewType(position);
            final Question now = getItem(position);
            // A view is inflated only when none is recycled. Otherwise the recycled view is
            // rebound below, so every field and listener must be set again on each call.
            if (convertView == null) {
                if (viewType == ITEM_TYPE_IMAGE) {
                    convertView = getLayoutInflater().inflate(R.layout
                            .item_work_book_wrong_list, parent, false);
                } else if (viewType == ITEM_TYPE_TEXT) {
                    convertView = getLayoutInflater().inflate(R.layout
                            .item_work_book_wrong_list2, parent, false);
                } else {
                    convertView = getLayoutInflater().inflate(R.layout
                            .item_work_book_wrong_list2, parent, false);
                }
            }
            if (viewType == ITEM_TYPE_IMAGE) {
                ImageView imResource = obtainViewFromViewHolder(convertView, R.id.iv_wrong);
                TextView knowledgePoint = obtainViewFromViewHolder(convertView, R.id
                        .tv_knowledge_point);
                TextView ratio = obtainViewFromViewHolder(convertView, R.id.tv_ratio);
                LinearLayout reform = obtainViewFromViewHolder(convertView, R.id
                        .linearLayout_reform);
                final ImageView im_refrom = obtainViewFromViewHolder(convertView, R.id.im_refrom);
                final TextView tv_refrom = obtainViewFromViewHolder(convertView, R.id.tv_refrom);
                TextView analysisTotalNum = obtainViewFromViewHolder(convertView, R.id
                        .tv_analysis_num);
                LinearLayout check = obtainViewFromViewHolder(convertView, R.id
                        .linearLayout_check);
                //处理重做 不能重做的
                im_refrom.setImageResource(R.mipmap.ic_work_book_wrong_refrom_gray);
                // The redo control is reset to gray with no listener before the type check,
                // because a recycled row may still carry a choice question's theme color and click
                // handler.
                tv_refrom.setTextColor(getResources().getColor(R.color.gray));
                reform.setOnClickListener(null);
                //处理重做 只有选择题能重做

                if (Integer.parseInt(now.getType()) == QUESTION_CHOOSE_TYPE) {
                    // Only choice questions (type 1) get the active redo icon and theme color.
                    im_refrom.setImageResource(R.mipmap.ic_work_book_wrong_reform);
                    tv_refrom.setTextColor(getResources().getColor(R.color.theme_color));
                }
                //知识点处理
                if (now.getQuestionPoints() != null) {
                    if (now.getQuestionPoints().size() > 0) {
                        // Point names are joined with ";" and no trailing separator, so points A,
                        // B and C give "A;B;C". A null or empty list shows no_linked.
                        String option = "";
                        int pointsTotal = now.getQuestionPoints().size();
                        for (int i = 0; i < pointsTotal; i++) {
                            option += now.getQuestionPoints().get(i).getPointName();
                            if (i < pointsTotal - 1) {
                                option += ";";
                            }
                        }
                        knowledgePoint.setText(option);
                    } else {
                        knowledgePoint.setText(getResources().getString(R.string.no_linked));
                    }
                } else {
                    knowledgePoint.setText(getResources().getString(R.string.no_linked));
                }
                //图片预览
                imResource.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(WrongBookActivity.this, ImagePreviewActivity
                                .class);
                        // Passes the raw resource_url, while the thumbnail below is loaded through
                        // getServerImagePath.
                        intent.putExtra("image_path", now.getResource_url());
                        startActivity(intent);
                    }
                });
                // Only type 1 gets a redo listener; other types keep the null listener set above.
                if (Integer.parseInt(now.getType()) == QUESTION_CHOOSE_TYPE) {
                    reform.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Gson gson = new Gson();
                            // Builds a one-element array, so id "42" gives Integer[]{42}, which
                            // Gson writes as "[42]". A non-numeric id throws NumberFormatException
                            // at click time.
                            Integer[] ids = {Integer.parseInt(now.getId())};
                            String idsJson = gson.toJson(ids);//数组转化成json
                            Log.d("222222222", idsJson);
                            groupErrorQuestionsByQuestionIds(account_id, subType, wrongType, idsJson);

                        }
                    });
                }
                // The image is requested again on every bind so a recycled row shows the current
                // question's picture.
                ImageLoader.getInstance().displayImage(ImageLoaderUtil.getServerImagePath(now
                        .getResource_url()), imResource, ImageLoaderUtil
                        .getDefaultImageOptions());
                // TextUtils.isEmpty covers both null and "", and either one shows no_publish.
                if (TextUtils.isEmpty(now.getRatio())) {
                    ratio.setText(getResources().getString(R.string.no_publish));
                } else {
                    ratio.setText(now.getRatio());
                }
                if (TextUtils.isEmpty(now.getAnalysisTotalNum())) {
                    // Shows the count in parentheses: "7" gives "(7)", and null or empty gives
                    // "(0)".
                    analysisTotalNum.setText("(0)");
                } else {
                    analysisTotalNum.setText("(" + now.getAnalysisTotalNum() + ")");
                }
                // The listener is replaced on every bind, so a recycled row opens the analysis for
                // the question now shown.
                check.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(WrongBookActivity.this, WatchAnalysisActivity.class);
                        intent.putExtra("arg_question_id", now.getId());
                        startActivity(intent);
                    }
                });
            } else if (viewType == ITEM_TYPE_TEXT) {

                WebView mWebView = obtainViewFromViewHolder(convertView, R.id
                        .tv_wrong);//导入原题
                final TextView tv_noQuestion = obtainViewFromViewHolder(convertView, R.id
                        .tv_no_question);
                TextView knowledgePoint = obtainViewFromViewHolder(convertView, R.id
                        .tv_knowledge_point);
                TextView ratio = obtainViewFromViewHolder(convertView, R.id.tv_ratio);
                LinearLayout reform = obtainViewFromViewHolder(convertView, R.id
                        .linearLayout_reform);
                LinearLayout check = obtainViewFromViewHolder(convertView, R.id
                        .linearLayout_check);
                ImageView im_refrom = obtainViewFromViewHolder(convertView, R.id.im_refrom);
                TextView tv_refrom = obtainViewFromViewHolder(convertView, R.id.tv_refrom);
                TextView analysisTotalNum = obtainViewFromViewHolder(convertView,
                        R.id.tv_analysis_num);
                // The WebView comes back with recycled rows, and these settings are applied again
                // on every bind.
                WebSettings ws = mWebView.getSettings();
                ws.setCacheMode(WebSettings.LOAD_NO_CACHE);// 关闭webview中缓存
                ws.setAppCacheEnabled(true);// 开启H5(APPCache)缓存功能
                ws.setSupportMultipleWindows(true);
                ws.setBuiltInZoomControls(true);
                ws.setUseWideViewPort(true);
                ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                ws.setLoadWithOverviewMode(true);
                ws.setSupportZoom(false);
                //知识点处理
                if (now.getQuestionPoints() != null) {
                    if (now.getQuestionPoints().size() > 0) {
                        String option = "";
                        int pointsTotal = now.getQuestionPoints().size();
                        for (int i = 0; i < pointsTotal; i++) {
                            option += now.getQuestionPoints().get(i).getPointName();
                            if (i < pointsTotal - 1) {
                                option += ";";
                            }
                        }
                        knowledgePoint.setText(option);
                    } else {
                        knowledgePoint.setText(getResources().getString(R.string.no_linked));
                    }
                } else {
                    knowledgePoint.setText(getResources().getString(R.string.no_linked));
                }
                //处理重做 不能重做的
                im_refrom.setImageResource(R.mipmap.ic_work_book_wrong_refrom_gray);
                tv_refrom.setTextColor(getResources().getColor(R.color.gray));
                reform.setOnClickListener(null);
                //处理题目答案
                String html = now.getTrunkName() + "<br>";
                //处理重做 只有选择题能重做

                if (Integer.parseInt(now.getType()) == QUESTION_CHOOSE_TYPE) {
                    im_refrom.setImageResource(R.mipmap.ic_work_book_wrong_reform);
                    tv_refrom.setTextColor(getResources().getColor(R.color.theme_color));

                    // Each option adds a line "label: content<br>", so trunk "T" with options A
                    // "x" and B "y" gives "T<br>A: x<br>B: y<br>". The load runs inside the loop,
                    // so the last iteration loads the full text.
                    if (now.getQuestionOptions().size() > 0) {
                        int optionsTotal = now.getQuestionOptions().size();
                        for (int i = 0; i < optionsTotal; i++) {
                            html = html + now.getQuestionOptions().get(i).getAnswerOption() + ": " +
                                    now
                                            .getQuestionOptions().get(i)
                                    .getContent()+"<br>";
                            mWebView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
                        }
                    } else {
                        // With no options, only the trunk line is loaded.
                        mWebView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
                    }
                    reform.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Gson gson = new Gson();
                            Integer[] ids = {Integer.parseInt(now.getId())};
                            String idsJson = gson.toJson(ids);//数组转化成json
                            Log.d("222222222", idsJson);
                            groupErrorQuestionsByQuestionIds(account_id, subType, wrongType, idsJson);
                        }
                    });
                } else {
                    // Non-choice questions show the trunk only, and redo stays gray.
                    mWebView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
                }
                //处理难度
                if (TextUtils.isEmpty(now.getRatio())) {
                    ratio.setText(getResources().getString(R.string.no_publish));
                } else {
                    ratio.setText(now.getRatio());
                }
                //处理解析人数
                if (TextUtils.isEmpty(now.getAnalysisTotalNum())) {
                    analysisTotalNum.setText("(0)");
                } else {
                    analysisTotalNum.setText("(" + now.getAnalysisTotalNum() + ")");
                }
                check.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(WrongBookActivity.this, WatchAnalysisActivity.class);
                        intent.putExtra("arg_question_id", now.getId());
                        startActivity(intent);
                    }
                });
            } else {
                WebView mWebView = obtainViewFromViewHolder(convertView, R.id.tv_wrong);
                WebSettings ws = mWebView.getSettings();
                ws.setCacheMode(WebSettings.LOAD_NO_CACHE);// 关闭webview中缓存
                ws.setAppCacheEnabled(true);// 开启H5(APPCache)缓存功能
                ws.setSupportMultipleWindows(true);
                ws.setBuiltInZoomControls(true);
                ws.setUseWideViewPort(true);
                ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                ws.setLoadWithOverviewMode(true);
                ws.setSupportZoom(false);
                mWebView.loadDataWithBaseURL(null, "题干为空", "text/html", "utf-8", null);
            }
            return convertView;
        }
    }

    /**
     * Static factory that does not use any activity state: it builds a WrongBookFragment carrying
     * showText under SHOW_TEXT.
     */
    public static WrongBookFragment newInstance(String showText) {
        WrongBookFragment fragment = new WrongBookFragment();

        Bundle bundle = new Bundle();
        bundle.putString(SHOW_TEXT, showText);
        fragment.setArguments(bundle);

        return fragment;
    }

}
