/*
 * Shows the questions of one assignment as a paged list, and each row can open the question image,
 * start an analysis, or view analyses. initParam reads the assignment id from the launching
 * intent, and initContentView then requests page 1. Pull-down reloads from page 1, and pull-up
 * asks for the next page of 10 while mRequestTotal says enough remain. getQuestions posts each
 * request. Its callback appends results to mWorkAnalysis, which is the same list the adapter draws
 * from, and recomputes mRequestTotal. onError undoes a failed next-page step, and onFinished ends
 * both refresh indicators.
 */
package com.ixleto.student.ui.workbook;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.zenmevan.BizInterface;
import com.zenmevan.activity.IParseActivity;
import com.zenmevan.activity.ImagePreviewActivity;
import com.zenmevan.base.AdapterBase;
import com.zenmevan.base.BaseActionBarActivity;
import com.zenmevan.entity.TResult;
import com.zenmevan.entity.wrongbook.WorkAnalysisQuestion;
import com.zenmevan.entity.wrongbook.WorkAnalysisResponse;
import com.zenmevan.net.HttpXUtilsManager;
import com.zenmevan.util.ImageLoaderUtil;
import com.zenmevan.util.PrefUtils;
import com.zenmevan.widgets.pull_refresh.PullToRefreshBase;
import com.zenmevan.widgets.pull_refresh.PullToRefreshListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixleto.student.R;
import com.ixleto.student.ui.querygrade.WatchAnalysisActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;

/**
 * 作业分析
 */
public class WorkAnalysisActivity extends BaseActionBarActivity {


    /**
     * ButterKnife.bind in setMyContentView fills this field through the generated binder, so it
     * cannot be private.
     */
    @Bind(R.id.lv_work_analysis)
    PullToRefreshListView mListView;
    private View mRootView;
    /**
     * The adapter is built over this same list instance. Adding to it or clearing it only shows on
     * screen after notifyDataSetChanged.
     */
    private List<WorkAnalysisQuestion> mWorkAnalysis;
    private WorkAnalysisAdapter mAdapter;
    /**
     * Intent extra key under which the assignment id is expected.
     */
    public static final String ARG_ASSIGNMENT_ID = "arg_assignment_id";
    private String mAssignmentId;
    /**
     * Items still left to page through. Each successful response sets it from the stored
     * "total" less the pages before the loaded one, and each extra page lowers it by 10.
     */
    private int mRequestTotal = 0;
    /**
     * Page number of the latest request, starting at 1. Pull-up raises it before requesting, and
     * onError lowers it again if that page fails.
     */
    private int mCurrentPage = 1;

    @Override
    protected View setMyContentView() {
        // The root is inflated without a parent and bound before it is returned, so mListView is
        // set from here on.
        mRootView = getLayoutInflater().inflate(R.layout.activity_work_analysis, null);
        ButterKnife.bind(this, mRootView);
        return mRootView;
    }

    @Override
    protected void initParam() {
        super.initParam();
        // Only a missing intent shows the toast and closes the screen. An intent without the extra
        // leaves mAssignmentId null, and the request is still sent with it.
        if (getIntent() != null) {
            mAssignmentId = getIntent().getStringExtra(ARG_ASSIGNMENT_ID);
        } else {
            showToast(getResources().getString(R.string.analysis_id_is_blank));
            finish();
        }
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        setMyActionBarTitle(getResources().getString(R.string.homework_analysis_title));
        // The list has to exist before getQuestions and the adapter below both use this instance.
        mWorkAnalysis = new ArrayList<>();
        // First load: page 1, page size "10", with is_need_answer sent as "false".
        getQuestions(mAssignmentId, false, 1, "10");
        mListView.getRefreshableView().setDivider(null);
        mListView.setPullLoadEnabled(true);
        mListView.setPullRefreshEnabled(true);
        mListView.setHasMoreData(true);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Old rows are cleared and redrawn at once, so the reload does not append after
                // them. mCurrentPage is reset so the next onSuccess counts the remaining items
                // from the full total.
                if (mWorkAnalysis != null && mWorkAnalysis.size() > 0) {
                    mWorkAnalysis.clear();
                    mAdapter.notifyDataSetChanged();
                }
                mCurrentPage = 1;
                getQuestions(mAssignmentId, false, 1, "10");
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Integer division stops paging once fewer than 10 remain. For a stored total of
                // 25: page 1 leaves 25, so pull-up lowers it to 15 and asks for page 2. onSuccess
                // then sets it to 25-10=15. The next pull-up gives 5 and page 3, and onSuccess
                // sets 25-20=5. A further pull-up sees 5/10=0 and sends nothing.
                if (mRequestTotal / 10 > 0) {
                    mRequestTotal = mRequestTotal - 10;
                    getQuestions(mAssignmentId, false, ++mCurrentPage, "10");
                } else {
                    // No request is made, so the pull-up indicator has to be ended here instead of
                    // in onFinished.
                    mListView.onPullUpRefreshComplete();
                }
            }
        });
        mAdapter = new WorkAnalysisAdapter(mWorkAnalysis, this);
        mListView.getRefreshableView().setAdapter(mAdapter);
    }

    /**
     * Sends the four query parameters through HttpXUtilsManager.postHttpRequest. The callback
     * captures pageNumber, so onError can tell whether the failed request was the newest page.
     */
    private void getQuestions(String assignment_id, Boolean is_need_answer, int pageNumber, String pageSize) {
        RequestParams params = new RequestParams(BizInterface.GET_QUESTIONS_BY_ASSIGNMENT_ID);
        params.addQueryStringParameter("assignment_id", assignment_id);
        params.addQueryStringParameter("is_need_answer", String.valueOf(is_need_answer));
        params.addQueryStringParameter("pageNumber", String.valueOf(pageNumber));
        params.addQueryStringParameter("pageSize", pageSize);
        HttpXUtilsManager.postHttpRequest(this, params, new HttpXUtilsManager.XUtils3Callback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                // A null parse result adds nothing. Otherwise getWorkAnalysisQuestions must not
                // return null, since addAll below would throw on it.
                WorkAnalysisResponse workAnalysis = JSON.parseObject(result, WorkAnalysisResponse.class);
                // The total comes from preferences, where the call manager keeps this response's
                // total; what remains counts from this page on. A missing or non-numeric value
                // makes parseInt throw NumberFormatException.
                mRequestTotal = Integer.parseInt(PrefUtils.getString(getApplicationContext(), "total")) - (mCurrentPage - 1) * 10;
                if (workAnalysis != null) {
                    // New questions are appended after the earlier pages. Only pull-down clears
                    // the list.
                    mWorkAnalysis.addAll(workAnalysis.getWorkAnalysisQuestions());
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

            @Override
            public void onFinished() {
                // One callback serves the first load, pull-down and pull-up, so both indicators
                // are ended on success and on error alike.
                mListView.onPullDownRefreshComplete();
                mListView.onPullUpRefreshComplete();
            }
        });
    }

    /**
     * Draws one row per question from the list handed to AdapterBase, which here is mWorkAnalysis.
     */
    private class WorkAnalysisAdapter extends AdapterBase<WorkAnalysisQuestion> {

        protected WorkAnalysisAdapter(List<WorkAnalysisQuestion> dataList, Context context) {
            super(dataList, context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The item is final so each click listener captures this row's question. Recycled rows
            // get all texts and listeners set again on every call, so nothing stale from an
            // earlier position remains.
            final WorkAnalysisQuestion now = getItem(position);
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_work_analysis_list_content, parent, false);
            }
            TextView tvText = obtainViewFromViewHolder(convertView, R.id.tv_messgae);
            ImageView imResource = obtainViewFromViewHolder(convertView, R.id.iv_wrong);
            TextView tvRatio = obtainViewFromViewHolder(convertView, R.id.tv_ratio);
            TextView analysisTotalNum = obtainViewFromViewHolder(convertView, R.id.tv_analysis_num);
            LinearLayout reform = obtainViewFromViewHolder(convertView, R.id.linearLayout_reform);
            LinearLayout check = obtainViewFromViewHolder(convertView, R.id.linearLayout_check);
            // getType must not be null because equals is called on it. "1" picks the select label,
            // "2" picks the fill label, and any other value falls through to the qa label.
            if (now.getType().equals("1")) {
                tvText.setText((getResources().getString(R.string.question_is) + (now.getQuestion_no()) + getResources().getString(R.string.select_question)));
            } else if (now.getType().equals("2")) {
                tvText.setText((getResources().getString(R.string.question_is) + (now.getQuestion_no()) + getResources().getString(R.string.fill_question)));
            } else {
                tvText.setText((getResources().getString(R.string.question_is) + (now.getQuestion_no()) + getResources().getString(R.string.qa_question)));
            }
            // The displayed image goes through getServerImagePath, but the preview click below
            // passes the raw resource_url.
            ImageLoader.getInstance().displayImage(ImageLoaderUtil.getServerImagePath(now.getResource_url()), imResource, ImageLoaderUtil.getDefaultImageOptions());
            // A null or empty ratio shows the no_publish text instead.
            if (!TextUtils.isEmpty(now.getRatio())) {
                tvRatio.setText(now.getRatio());
            } else {
                tvRatio.setText(getResources().getString(R.string.no_publish));
            }
            // The count is shown in parentheses, for example "7" becomes "(7)", and an empty or
            // null value becomes "(0)".
            if (TextUtils.isEmpty(now.getAnalysisTotalNum())) {
                analysisTotalNum.setText("(0)");
            } else {
                analysisTotalNum.setText("(" + now.getAnalysisTotalNum() + ")");
            }
            imResource.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(WorkAnalysisActivity.this, ImagePreviewActivity.class);
                    intent.putExtra("image_path", now.getResource_url());
                    startActivity(intent);
                }
            });
            reform.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A usage event is recorded before the analysis screen is opened.
                    MobclickAgent.onEvent(WorkAnalysisActivity.this, "student_button_work_book_do_analyze");
                    Intent intent = new Intent(WorkAnalysisActivity.this, IParseActivity.class);
                    intent.putExtra("arg_question_id", now.getId());
                    startActivity(intent);
                }
            });
            check.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(WorkAnalysisActivity.this, WatchAnalysisActivity.class);
                    intent.putExtra("arg_question_id", now.getId());
                    startActivity(intent);
                }
            });
            return convertView;
        }
    }
}
