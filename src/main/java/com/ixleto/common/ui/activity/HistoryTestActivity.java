/*
 * Lists the student's past exams and returns the tapped one to the calling screen. The model is
 * built from the app component in setupActivityComponent. init gives the list view an empty
 * adapter and calls readData, which sends the student's id and class id through the model. A
 * success fills the adapter; a failure or an empty list switches the status layout instead. A tap
 * puts the tapped bean into the result intent and closes the screen.
 */
package com.ixleto.common.ui.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import cn.belmeria.android.base.di.component.AppComponent;

import com.ixleto.common.mvp.base.IModel;
import com.ixleto.common.mvp.model.bean.superstudent.XbTestInfoDataBean;
import com.ixleto.common.mvp.model.bean.superstudent.XbTestListBean;
import com.ixleto.common.ui.BaseLoadDataActivity;
import com.ixleto.common.ui.adapter.BaseSxwAdapter;
import com.ixleto.common.utils.AccountInfoUtil;
import com.ixleto.common.utils.JListKit;
import com.ixleto.student.R;
import com.ixleto.student.mvp.model.api.superstudent.HistoryTestModelImp;
import com.ixleto.student.mvp.model.api.superstudent.IHistoryTestModel;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 历次考试: the past exams with a super-student list (list_xbs_exam); a pick goes back to the
 * caller as "bean" with result code 1005.
 */
@EActivity(R.layout.activity_history_test)
public class HistoryTestActivity extends BaseLoadDataActivity {

    public static final int RESULT_PICKED = 1005;

    @ViewById(R.id.lv_history)
    ListView lv_history;

    /**
     * Made in setupActivityComponent and released in onDestroy; readData calls through it, so it
     * has to exist by the time init calls readData.
     */
    IHistoryTestModel model;
    TestAdapter adapter;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        model = new HistoryTestModelImp(appComponent.preferencesHelper(), appComponent.httpRequestHelper());
    }

    @AfterViews
    void init() {
        initToolbar();
        setTitle("历次考试", true, false);
        initStatusLayout();
        // Starts empty so the list can be attached at once; each successful load then replaces the
        // adapter's contents in place.
        adapter = new TestAdapter(new ArrayList<XbTestListBean>());
        lv_history.setAdapter(adapter);
        lv_history.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // getItem(position) is the bean at the tapped row, because the adapter's items and
                // ids both follow list positions.
                setResult(RESULT_PICKED, new Intent().putExtra("bean", adapter.getItem(position)));
                finish();
            }
        });
        readData();
    }

    @Override
    public void readData() {
        showLoading();
        RequestParams params = new RequestParams(IHistoryTestModel.list_xbs_exam);
        params.addParameter("studentId", AccountInfoUtil.getAccountInfoBean(this).getUserSimpleDTO().getId());
        params.addParameter("classId", AccountInfoUtil.getClassId(this));
        model.readTestListData(params, new IModel.DataCallbackToUi<XbTestInfoDataBean>() {
            @Override
            public void onSuccess(XbTestInfoDataBean bean) {
                // An empty or missing list shows the no-data state and leaves whatever the adapter
                // already held untouched.
                if (JListKit.isEmpty(bean.getDataList())) {
                    showNoData("没有考试");
                } else {
                    showLoadSuccess();
                    // Clearing first makes a reload replace the rows instead of appending to them;
                    // addList then redraws the list.
                    adapter.getList().clear();
                    adapter.addList(bean.getDataList());
                }
            }

            @Override
            public void onFail(int code, String message) {
                showLoadFail(message);
            }

            @Override
            public void onRefreshTokenSuccess() {
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Releases the model before the activity's own teardown runs.
        model.onDestroy();
        super.onDestroy();
    }

    class TestAdapter extends BaseSxwAdapter<XbTestListBean> {

        TestAdapter(List<XbTestListBean> items) {
            super(HistoryTestActivity.this, items);
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            if (view == null) {
                // Rows are recycled, so only a missing row is inflated, and every field is set
                // again on each call.
                view = mInflater.inflate(R.layout.item_history_test, parent, false);
            }
            XbTestListBean item = getItem(position);
            ((TextView) view.findViewById(R.id.tv_exam_name)).setText(item.getExamName());
            ((TextView) view.findViewById(R.id.tv_exam_time)).setText(item.getExamTime());
            // Set both ways because a recycled row may still carry the mark of the exam it showed
            // before.
            view.findViewById(R.id.tv_xb_mark).setVisibility(item.isIsXbsStudent() ? View.VISIBLE : View.GONE);
            return view;
        }
    }
}
