/*
 * Shows the student's homework list. Once the views are bound, it sets up the toolbar, the status
 * layout and a paged RecyclerView, then asks the presenter for data. The presenter drives the
 * screen through the view callbacks: it fills the subject spinner, appends or clears work items,
 * switches load-more on or off and ends the refresh animation. Pull-to-refresh, reaching the
 * footer and spinner selections each go back to the presenter as a request. Tapping an item's
 * handle button opens either the practice screen or the answer review screen, depending on the
 * item's state.
 */
package com.ixleto.student.ui.activity.work;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import cn.belmeria.android.base.di.component.AppComponent;

import com.ixleto.common.mvp.model.bean.SubjectListBean;
import com.ixleto.common.mvp.model.bean.WorkListBean;
import com.ixleto.common.ui.BaseLoadDataActivity;
import com.ixleto.common.ui.activity.practice.PracticeAnswerActivity_;
import com.ixleto.common.utils.ActTo;
import com.ixleto.common.utils.ILogUtils;
import com.ixleto.common.widget.CustomToolbar;
import com.ixleto.common.widget.RhRecyclerView;
import com.ixleto.student.R;
import com.ixleto.student.di.component.DaggerWorkListComponent;
import com.ixleto.student.di.module.WorkListModule;
import com.ixleto.student.mvp.presenter.work.WorkListPresenter;
import com.ixleto.student.mvp.view.work.IWorkListView;
import com.ixleto.student.ui.adapter.work.WorkListAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 学生端作业列表
 */
@EActivity(R.layout.activity_work_list)
public class StuWrokListActivity extends BaseLoadDataActivity<WorkListPresenter> implements IWorkListView, RhRecyclerView.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener, CustomToolbar.OnSpinnerCheckListener {

    @ViewById(R.id.rv_worklist)
    RhRecyclerView rv_worklist;
    @ViewById(R.id.srf_refresh)
    SwipeRefreshLayout srf_refresh;

    WorkListAdapter adapter;
    /**
     * Subjects in spinner order, filled by processSubjectList and indexed by nowPos; it must be
     * set before getSubjectId is called.
     */
    List<SubjectListBean> subList;
    /**
     * Index of the selected spinner entry; it starts at 0, the first subject.
     */
    int nowPos = 0;

    @AfterViews
    void init() {
        initToolbar();
        setTitle("全部学科", true, true);
        initStatusLayout();
        initRecycleView();
        readData();
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Builds the component with a module that holds this activity as the view, then injects
        // mPresenter, which init and the listeners rely on.
        DaggerWorkListComponent.builder().appComponent(appComponent).workListModule(new WorkListModule(this)).build().inject(this);
    }

    @Override
    public void viewHolderListener(View convertView) { }

    private void initRecycleView() {
        srf_refresh.setOnRefreshListener(this);
        rv_worklist.setLayoutManager(new LinearLayoutManager(mContext));
        rv_worklist.setLoadMoreEnable(true);
        rv_worklist.setFooterResource(R.layout.view_recycleview_footer);
        rv_worklist.setOnLoadMoreListener(this);
        // The adapter starts empty; rows arrive only through processWorkListData.
        adapter = new WorkListAdapter(mContext, new ArrayList<WorkListBean>(), this);
        rv_worklist.setAdapter(adapter);
    }

    @Override
    public void readData() {
        mPresenter.readData();
    }

    @Override
    public void onRefresh() {
        // The refresh and load-more listeners both skip the request while the presenter has not
        // yet been injected.
        if(mPresenter!= null)
            mPresenter.readDataByType(WorkListPresenter.POST_TYPE_READTASKLIST_REFRESH);
    }

    @Override
    public void loadMoreListener() {
        if(mPresenter!= null)
            mPresenter.readDataByType(WorkListPresenter.POST_TYPE_READTASKLIST_LOADMORE);
    }

    @Override
    public void processSubjectList(List<SubjectListBean> list, List<String> subNameList) {
        setSpinnerData(subNameList, this);
        subList = list;
    }

    @Override
    public void processWorkListData(List<WorkListBean> list) {
        // Appends to the current rows rather than replacing them; replacing needs a
        // clearRecyclerView call first.
        adapter.addList(list);
        rv_worklist.notifyData();
    }

    @Override
    public void clearRecyclerView() {
        adapter.clearList();
    }

    @Override
    public void setRecyclerViewLoadmore(boolean isLoadmore) {
        rv_worklist.setLoadMoreEnable(isLoadmore);
    }

    @Override
    public void setRefreshing() {
        // Only ever stops the pull-to-refresh animation; it never starts it.
        srf_refresh.setRefreshing(false);
    }

    @Override
    public String getSubjectId() {
            // Throws if subList is still null or nowPos is past its end, for example before
            // processSubjectList has delivered the subjects.
            return subList.get(nowPos).getSubjectId();
    }

    @Click({R.id.tv_single_handle})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_single_handle: //作业处理
                // The clicked view's tag must hold that row's WorkListBean, which is passed on to
                // the next screen under the key "bean".
                WorkListBean bean = (WorkListBean) v.getTag();
                Bundle bundle = new Bundle();
                bundle.putSerializable("bean", bean);

                // Only state 2 goes to PracticeActivity_; every other value, not just a finished
                // one, goes to the answer review screen.
                if (bean.getState() == 2){ //未做作业
                    MobclickAgent.onEvent(mContext, "student_button_do_work_book");
                    ActTo.toAct(mContext, PracticeActivity_.class, bundle);
                } else { //已做作业
                    MobclickAgent.onEvent(mContext, "student_button_work_book_see_answer_analysis");
                    ActTo.toAct(mContext, PracticeAnswerActivity_.class, bundle);
                }

                break;
        }
    }

    @Override
    public void onSpinnerSelect(int position) {
        // nowPos is updated before the reload, so getSubjectId returns the newly chosen subject
        // during it.
        nowPos = position;
        mPresenter.readDataBySubject();

        ILogUtils.d(position + "");
    }
}
