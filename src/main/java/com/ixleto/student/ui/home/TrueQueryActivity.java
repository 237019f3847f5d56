/*
 * Shows a paged list of past exams, filtered by all, city or county, and each exam's courses open
 * an analysis screen. getRealQuestion posts a query with the exam type and page number. Its
 * callback appends the returned exams to mExams, toggles the empty-data text and refreshes the
 * list. A filter button clears mExams, sets mIsFirstLoad and resets mCurrentPage before requesting
 * page 1, and the first successful load after that reads the total count into mRequestTotal.
 * Pull-up loading spends that count one page at a time and asks for the next page only while the
 * remainder exceeds REQUEST_PAGE_SIZE.
 */
package com.ixleto.student.ui.home;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.zenmevan.BizInterface;
import com.zenmevan.base.AdapterBase;
import com.zenmevan.base.BaseActionBarActivity;
import com.zenmevan.entity.TResult;
import com.zenmevan.net.HttpXUtilsManager;
import com.zenmevan.util.PrefUtils;
import com.zenmevan.widgets.MGridView;
import com.zenmevan.widgets.pull_refresh.PullToRefreshBase;
import com.zenmevan.widgets.pull_refresh.PullToRefreshListView;
import com.ixleto.student.R;
import com.ixleto.student.ui.home.entity.Course;
import com.ixleto.student.ui.home.entity.Exam;
import com.ixleto.student.ui.home.entity.TrueQueryResponse;
import com.ixleto.student.ui.workbook.ExamAnalysisActivity;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;

/**
 * 历次考试查询
 */
public class TrueQueryActivity extends BaseActionBarActivity {

    @Bind(R.id.lv_true_query)
    PullToRefreshListView mListView;
    @Bind(R.id.iv_back)
    ImageView mBackIV;
    @Bind(R.id.tv_no_data)
    TextView tv_no_data;
    @Bind(R.id.button_all)
    Button mButAll;
    @Bind(R.id.button_city)
    Button mButCity;
    @Bind(R.id.button_county)
    Button mButCounty;

    /**
     * Exams loaded so far across pages, in arrival order. The list adapter is built on this list,
     * and each filter change clears it.
     */
    private List<Exam> mExams;
    private View mRootView;
    private ExamListAdapter mListAdapter;
    /**
     * Count of exams still treated as not loaded. It is set from the stored "total" on the first
     * load after a filter change, and pull-up reduces it by one page size each time it requests
     * another page.
     */
    private int mRequestTotal = 0;
    /**
     * Page number last requested, 1-based; advanced by pull-up, back to 1 with a new filter.
     */
    private int mCurrentPage = 1;
    /**
     * True until the first successful response after startup or a filter change, which is the only
     * point where mRequestTotal is read.
     */
    private boolean mIsFirstLoad = true;
    // 考试类型
    private int mRequestExamType = 0;

    /**
     * Items per page, sent as pageSize and also the step by which pull-up reduces mRequestTotal.
     */
    public static final int REQUEST_PAGE_SIZE = 20;

    @Override
    protected View setMyContentView() {
        // Inflates without a parent, then binds the @Bind fields and @OnClick handlers against
        // this root view before returning it.
        mRootView = getLayoutInflater().inflate(R.layout.activity_true_query,null);
        ButterKnife.bind(this, mRootView);
        return mRootView;
    }

    @Override
    protected void initParam() {
        super.initParam();
        mExams = new ArrayList<>();
    }

    /**
     * County filter: sends exam type 1 and gives only the county button the selected background.
     */
    @OnClick(R.id.button_county)
    void getCounty() {
            mRequestExamType = 1;
            mButAll.setBackground(getResources().getDrawable(R.drawable.login_button_mormal_bg));
            mButCity.setBackground(getResources().getDrawable(R.drawable.login_button_mormal_bg));
            mButCounty.setBackground(getResources().getDrawable(R.drawable.login_button_bg));

        // Empties the visible list, re-arms the one-time read of the total and restarts paging, so
        // the new filter begins at page 1.
        mExams.clear();
        mListAdapter.notifyDataSetChanged();
        mIsFirstLoad = true;
        mCurrentPage = 1;
        getRealQuestion(mRequestExamType, 1);
    }

    /**
     * City filter: sends exam type 0, with the same reset steps as the county filter.
     */
    @OnClick(R.id.button_city)
    void getCity() {
            mRequestExamType = 0;
            mButAll.setBackground(getResources().getDrawable(R.drawable.login_button_mormal_bg));
            mButCity.setBackground(getResources().getDrawable(R.drawable.login_button_bg));
            mButCounty.setBackground(getResources().getDrawable(R.drawable.login_button_mormal_bg));

        mExams.clear();
        mListAdapter.notifyDataSetChanged();
        mIsFirstLoad = true;
        mCurrentPage = 1;
        getRealQuestion(mRequestExamType, 1);
    }

    /**
     * All filter: sends exam type -1, the same type initContentView starts with.
     */
    @OnClick(R.id.button_all)
    void getAll() {
            mRequestExamType = -1;
            mButAll.setBackground(getResources().getDrawable(R.drawable.login_button_bg));
            mButCity.setBackground(getResources().getDrawable(R.drawable.login_button_mormal_bg));
            mButCounty.setBackground(getResources().getDrawable(R.drawable.login_button_mormal_bg));

        mExams.clear();
        mListAdapter.notifyDataSetChanged();
        mIsFirstLoad = true;
        mCurrentPage = 1;
        getRealQuestion(mRequestExamType, 1);
    }

    /**
     * Posts exam_type, pageNumber, a fixed type of 1 and pageSize. The results are appended to
     * mExams, not put in place of it, so callers clear the list first when they want a fresh page
     * 1.
     */
    private void getRealQuestion(int examType, int pageNumber) {
        RequestParams params = new RequestParams(BizInterface.QUERY_REAL_QUESTION);
        params.addQueryStringParameter("exam_type", String.valueOf(examType));
        params.addQueryStringParameter("pageNumber", String.valueOf(pageNumber));
        params.addQueryStringParameter("type", "1");
        params.addQueryStringParameter("pageSize", String.valueOf(REQUEST_PAGE_SIZE));
        HttpXUtilsManager.postHttpRequest(this, params, new HttpXUtilsManager.XUtils3Callback() {

            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
                // When getExams() is null nothing changes, not even the empty-data text.
                TrueQueryResponse trueQueryResponse = JSON.parseObject(result, TrueQueryResponse.class);
                if (trueQueryResponse.getExams() != null) {
                    mExams.addAll(trueQueryResponse.getExams());
                    // Checks the accumulated list, not this page, so the empty-data text shows
                    // only when no exam has arrived since the last clear.
                    if (mExams.size() < 1) {
                        tv_no_data.setVisibility(View.VISIBLE);
                    } else {
                        tv_no_data.setVisibility(View.GONE);
                    }
                    if (mIsFirstLoad) {
                        mIsFirstLoad = false;
                        // Expects the stored "total" preference to be a decimal integer string;
                        // Integer.parseInt throws on anything else.
                        mRequestTotal = Integer.parseInt(PrefUtils.getString(getApplicationContext(), "total"));
                    }
                    mListAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(TResult mTResult, String message) {
            }

            @Override
            public void onFinished() {
                // Ends the pull-up loading indicator once the request finishes.
                mListView.onPullUpRefreshComplete();
            }
        });
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        // Starts on the all filter (type -1) at page 1. Pull-down refresh is disabled, so only
        // pull-up loads more.
        hideActionBar();
        mRequestExamType = -1;
        getRealQuestion(mRequestExamType, 1);
        mListView.setPullLoadEnabled(true);
        mListView.setPullRefreshEnabled(false);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Worked example with total 60: 60 > 20 loads page 2 and leaves 40; 40 > 20 loads
                // page 3 and leaves 20; then 20 equals the page size, so no more. With total 45:
                // page 2 leaves 25, and 25 > 20 loads page 3, the last 5.
                if (mRequestTotal == REQUEST_PAGE_SIZE) {
                    // No request is sent on this branch, so the indicator is ended here rather
                    // than in onFinished.
                    showToast(getResources().getString(R.string.no_more_data));
                    mListView.onPullUpRefreshComplete();
                } else if (mRequestTotal > REQUEST_PAGE_SIZE) {
                    // Subtracts one page before requesting. The pre-increment means the first
                    // pull-up after a reset asks for page 2.
                    mRequestTotal = mRequestTotal - REQUEST_PAGE_SIZE;
                    getRealQuestion(mRequestExamType, ++mCurrentPage);
                } else {
                    // Reached when the remainder is below one page, zero or negative; as above,
                    // the indicator must be ended here.
                    showToast(getResources().getString(R.string.no_more_data));
                    mListView.onPullUpRefreshComplete();
                }
            }
        });
        mBackIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TrueQueryActivity.this.finish();
            }
        });
        // The adapter is created over mExams, which the filter handlers and the response callback
        // change before calling notifyDataSetChanged.
        mListAdapter = new ExamListAdapter(mExams, this);
        mListView.getRefreshableView().setAdapter(mListAdapter);
    }

    /**
     * Renders one exam row: its name, time, a city or county label, and a grid of its courses.
     */
    private class ExamListAdapter extends AdapterBase<Exam> {

        protected ExamListAdapter(List<Exam> dataList, Context context) {
            super(dataList, context);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_true_query_list, parent, false);
            }
            final Exam item = getItem(position);
            if (item != null) {
                TextView name = obtainViewFromViewHolder(convertView, R.id.tv_exam_name);
                TextView type = obtainViewFromViewHolder(convertView, R.id.tv_exam_type);
                TextView time = obtainViewFromViewHolder(convertView, R.id.tv_exam_time);
                MGridView gridView = obtainViewFromViewHolder(convertView, R.id.mgv_true_query);
                List<Course> courses = item.getCourses();
                // A new course adapter is set on each bind, so a recycled row's grid shows this
                // exam's courses.
                CourseGridAdapter courseAdapter = new CourseGridAdapter(courses, TrueQueryActivity.this);
                gridView.setAdapter(courseAdapter);
                name.setText(item.getExam_name());
                time.setText(item.getExam_time());
                // Type "1" shows the city label, "2" shows the county label, and an empty type
                // also shows city. Any other value calls no setText, so the label keeps whatever
                // the recycled row last held.
                if (!TextUtils.isEmpty(item.getExam_type())) {
                    if (item.getExam_type().equals("1")) {
                        type.setText(getString(R.string.city));
                    } else if (item.getExam_type().equals("2")) {
                        type.setText(getString(R.string.county));
                    }
                } else {
                    type.setText(getString(R.string.city));
                }
                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Opens ExamAnalysisActivity for the tapped course, keyed by exam_id and
                        // the id of the course at that grid position.
                        Intent intent = new Intent(TrueQueryActivity.this, ExamAnalysisActivity.class);
                        intent.putExtra("exam_id", item.getExam_id());
                        intent.putExtra("course_id", item.getCourses().get(position).getId());
                        if (!TextUtils.isEmpty(item.getExam_type())) {
                            // Shifts the type down by one, so "1" becomes 0 and "2" becomes 1, the
                            // same numbers the city and county buttons send. With an empty type
                            // the extra is left out.
                            intent.putExtra("exam_type", Integer.parseInt(item.getExam_type()) - 1);
                        }
                        startActivity(intent);
                    }
                });
            }
            return convertView;
        }
    }

    /**
     * Renders each course in an exam's grid as its name alone.
     */
    private class CourseGridAdapter extends AdapterBase<Course> {

        protected CourseGridAdapter(List<Course> dataList, Context context) {
            super(dataList, context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_true_query_grid, parent, false);
            }
            Course item = getItem(position);
            TextView name = obtainViewFromViewHolder(convertView, R.id.tv_course_name);
            name.setText(item.getName());
            return convertView;
        }
    }
}
