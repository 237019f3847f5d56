/*
 * Shows one subject's assignments in a pull-to-refresh list, fetched page by page from the
 * assignments endpoint with the stored account id. onCreateView wires the list, its pull listeners
 * and row clicks, then loads page 1. On success, load either replaces or extends the shared
 * mAssignments list, which the adapter renders in place. mCurrentPage and mTotal are set on each
 * success and decide whether a pull up asks for another page. Tapping a row opens
 * PracticeWorkBookActivity with that assignment's id.
 */
package com.ixleto.student.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.ixleto.student.R;
import com.ixleto.student.entity.response.Assignment;
import com.ixleto.student.ui.workbook.PracticeWorkBookActivity;
import com.zenmevan.BizInterface;
import com.zenmevan.base.AdapterBase;
import com.zenmevan.base.BaseApplication;
import com.zenmevan.base.BaseFragment;
import com.zenmevan.entity.TResult;
import com.zenmevan.net.HttpXUtilsManager;
import com.zenmevan.util.PrefUtils;
import com.zenmevan.widgets.pull_refresh.PullToRefreshBase;
import com.zenmevan.widgets.pull_refresh.PullToRefreshListView;

import org.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import butterknife.Bind;
import butterknife.ButterKnife;

/**
 * The student's assignments of a subject ("" all), paged; one opens to be done.
 */
public class WorkbookFragment extends BaseFragment {

    private static final String ARG_SUBJECT_ID = "arg_subject_id";
    /**
     * Rows asked for per request; together with mCurrentPage it tells whether more rows remain on
     * the server.
     */
    private static final int PAGE_SIZE = 10;

    /** A page of the assignments: {assignments: [...]}, the count of all under "total". */
    public static class AssignmentsResponse {

        private List<Assignment> assignments;

        public List<Assignment> getAssignments() {
            return assignments;
        }

        public void setAssignments(List<Assignment> assignments) {
            this.assignments = assignments;
        }
    }

    @Bind(R.id.lv_work_book)
    PullToRefreshListView mWorkBookLV;

    /**
     * The adapter is given this same list object, so it is changed in place and never reassigned;
     * rows update only after notifyDataSetChanged.
     */
    private final List<Assignment> mAssignments = new ArrayList<>();
    private AssignmentAdapter mAdapter;
    private String mSubjectId;
    /**
     * Last page loaded successfully; only onSuccess changes it, so after a failed next-page
     * request the next pull up asks for the same page again.
     */
    private int mCurrentPage = 1;
    private int mTotal;

    /**
     * The subject id travels in the arguments bundle, which Android keeps when it recreates the
     * fragment.
     */
    public static WorkbookFragment newInstance(String subjectId) {
        WorkbookFragment fragment = new WorkbookFragment();
        Bundle args = new Bundle();
        args.putString(ARG_SUBJECT_ID, subjectId);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_work_book, container, false);
        ButterKnife.bind(this, root);
        // Missing arguments and a missing key both give the empty subject id.
        mSubjectId = getArguments() == null ? "" : getArguments().getString(ARG_SUBJECT_ID, "");
        mAdapter = new AssignmentAdapter(mAssignments, getActivity());
        mWorkBookLV.getRefreshableView().setAdapter(mAdapter);
        mWorkBookLV.setPullLoadEnabled(true);
        mWorkBookLV.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                load(1);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // For example, with page 2 loaded and mTotal 25, 2 * 10 = 20 < 25, so page 3 is
                // requested; with mTotal 20 the test fails and the no-more-data toast shows.
                if (mCurrentPage * PAGE_SIZE < mTotal) {
                    load(mCurrentPage + 1);
                } else {
                    showToast(getString(R.string.no_more_data));
                    // No request runs in this branch, so onFinished never fires; the pull-up
                    // indicator has to be closed here instead.
                    mWorkBookLV.onPullUpRefreshComplete();
                }
            }
        });
        mWorkBookLV.getRefreshableView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), PracticeWorkBookActivity.class);
                // The clicked position indexes the same list the adapter draws from.
                intent.putExtra(PracticeWorkBookActivity.ARG_ASSIGNMENT_ID, mAssignments.get(position).getId());
                startActivity(intent);
            }
        });
        // The first page is fetched each time the view is created.
        load(1);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets mWorkBookLV back to null, which the request callbacks check before
        // touching views.
        ButterKnife.unbind(this);
    }

    private void load(final int page) {
        RequestParams params = new RequestParams(BizInterface.GET_ASSIGNMENTS);
        params.addQueryStringParameter("account_id", PrefUtils.getString(BaseApplication.getInstance(), "account_id"));
        params.addQueryStringParameter("base_course_id", mSubjectId);
        params.addQueryStringParameter("pageNumber", String.valueOf(page));
        params.addQueryStringParameter("pageSize", String.valueOf(PAGE_SIZE));
        HttpXUtilsManager.postHttpRequest(getActivity(), params, new HttpXUtilsManager.XUtils3Callback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
                // A response can arrive after the view is destroyed; a null list view means the
                // result is dropped.
                if (mWorkBookLV == null) {
                    return;
                }
                AssignmentsResponse response = JSON.parseObject(result, AssignmentsResponse.class);
                // Page 1 (the first load or a pull down) replaces the rows, and later pages append
                // to them.
                if (page == 1) {
                    mAssignments.clear();
                }
                mCurrentPage = page;
                // The count comes from the stored "total" preference, not from the parsed
                // response; parseInt throws if that value is not numeric.
                mTotal = Integer.parseInt(PrefUtils.getString(BaseApplication.getInstance(), "total"));
                // If the "assignments" array is absent, the list stays as it was, or empty on page
                // 1.
                if (response.getAssignments() != null) {
                    mAssignments.addAll(response.getAssignments());
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(TResult tResult, String message) {
                if (mWorkBookLV != null) {
                    showToast(message);
                }
            }

            @Override
            public void onFinished() {
                // Either pull direction may have started this request, so both indicators are
                // closed whether it succeeded or failed.
                if (mWorkBookLV != null) {
                    mWorkBookLV.onPullDownRefreshComplete();
                    mWorkBookLV.onPullUpRefreshComplete();
                }
            }
        });
    }

    /**
     * Draws each row from the item at its position, reusing convertView and fetching child views
     * through obtainViewFromViewHolder.
     */
    private class AssignmentAdapter extends AdapterBase<Assignment> {

        AssignmentAdapter(List<Assignment> list, Context context) {
            super(list, context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_work_book, parent, false);
            }
            Assignment item = getItem(position);
            TextView name = obtainViewFromViewHolder(convertView, R.id.tv_work_book_name);
            TextView time = obtainViewFromViewHolder(convertView, R.id.tv_work_book_time);
            TextView state = obtainViewFromViewHolder(convertView, R.id.tv_work_book_state);
            name.setText(item.getName());
            time.setText(item.getStartTime() + " ~ " + item.getEndTime());
            // A studentstate of "1" shows completed; any other value, null included, shows not
            // completed.
            state.setText("1".equals(item.getStudentstate()) ? "已完成" : "未完成");
            return convertView;
        }
    }
}
