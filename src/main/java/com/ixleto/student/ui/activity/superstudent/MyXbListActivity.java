/*
 * Shows a paged list of XbTopicListBean topics in its personal-list mode, driven by the injected
 * SuperStuFragmentPresenter. Swipe-to-refresh and scroll-to-end call the presenter with a refresh
 * or load-more type. The presenter answers through the ISuperStuFragmentView methods, each of
 * which changes the adapter and then calls notifyData on the list. Taps on a row's agree or share
 * view read that row's bean from the view tag. Praise goes straight to the presenter. Share first
 * opens the app share flow, and only its shareSuccess(String, String) callback asks the presenter
 * to record the share, using the bean kept in shareListBean.
 */
package com.ixleto.student.ui.activity.superstudent;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import cn.belmeria.android.base.di.component.AppComponent;
import cn.belmeria.android.base.imageloader.ImageLoader;
import cn.belmeria.android.base.net.ApiConstants;

import com.ixleto.common.MyApplication;
import com.ixleto.common.listener.OnShareExtendListener;
import com.ixleto.common.mvp.model.bean.superstudent.IsXbStuBean;
import com.ixleto.common.mvp.model.bean.superstudent.XbSubjectListBean;
import com.ixleto.common.mvp.model.bean.superstudent.XbTopicListBean;
import com.ixleto.common.ui.BaseLoadDataActivity;
import com.ixleto.common.ui.adapter.superstudent.SuperStudentListAdapter;
import com.ixleto.common.widget.RhRecyclerView;
import com.ixleto.student.R;
import com.ixleto.student.di.component.DaggerMyXbListComponent;
import com.ixleto.student.di.module.MyXbListModule;
import com.ixleto.student.mvp.presenter.superstudent.SuperStuFragmentPresenter;
import com.ixleto.student.mvp.view.superstudent.ISuperStuFragmentView;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_my_xb)
public class MyXbListActivity extends BaseLoadDataActivity<SuperStuFragmentPresenter> implements ISuperStuFragmentView, RhRecyclerView.OnLoadMoreListener,
        SwipeRefreshLayout.OnRefreshListener, OnShareExtendListener {
    @ViewById(R.id.rv_sslist)
    RhRecyclerView rv_sslist;
    @ViewById(R.id.srf_refresh)
    SwipeRefreshLayout srf_refresh;
    ImageLoader mImageLoader;
    SuperStudentListAdapter adapter;
    /**
     * Topic picked by the last share tap; it is kept because the share callback arrives later and
     * carries no topic.
     */
    XbTopicListBean shareListBean;

    @AfterViews
    void init() {
        // This must run before initRecycleView, whose adapter constructor receives the loader;
        // readData comes last so the adapter exists when results arrive.
        mImageLoader = mApplication.getAppComponent().imageLoader();
        initToolbar();
        setTitle("我的学霸说", true, false);
        initStatusLayout();
        initRecycleView();
        readData();
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerMyXbListComponent.builder()
                .appComponent(appComponent)
                .myXbListModule(new MyXbListModule(this))
                .build().inject(this);
    }

    private void initRecycleView() {
        srf_refresh.setOnRefreshListener(this);
        rv_sslist.setLayoutManager(new LinearLayoutManager(mContext));
        rv_sslist.setLoadMoreEnable(true);
        rv_sslist.setFooterResource(R.layout.view_recycleview_footer);
        rv_sslist.setOnLoadMoreListener(this);
        // The adapter starts empty; rows only appear through processListData.
        adapter = new SuperStudentListAdapter(mContext, new ArrayList<XbTopicListBean>(), mImageLoader, this);
        adapter.setMyXb(true);
        rv_sslist.setAdapter(adapter);
    }

    @Override
    public void readData() {
        mPresenter.readData();
    }

    @Override
    public IsXbStuBean getIsXbStuBean() {
        return null;
    }

    @Override
    public void setRecyclerViewLoadmore(boolean isLoadmore) {
        rv_sslist.setLoadMoreEnable(isLoadmore);
    }

    @Override
    public void setRefreshing() {
        // This only stops the refresh spinner; it never starts one.
        srf_refresh.setRefreshing(false);
    }


    @Override
    public void onRefresh() {
        // mPresenter is set by Dagger in setupActivityComponent; the check skips the request while
        // it is still null.
        if (mPresenter != null) {
            mPresenter.readDataByType(SuperStuFragmentPresenter.POST_TYPE_READTASKLIST_REFRESH);
        }
    }

    @Override
    public void loadMoreListener() {
        if (mPresenter != null) {
            mPresenter.readDataByType(SuperStuFragmentPresenter.POST_TYPE_READTASKLIST_LOADMORE);
        }
    }

    @Override
    public XbSubjectListBean getXbSubjectListBean() {
        return null;
    }

    @Override
    public boolean isMyXb() {
        return true;
    }

    @Override
    public void viewHolderListener(View convertView) {
    }

    @Override
    public void processListData(List<XbTopicListBean> list) {
        // addList appends to the rows already shown; clearRecyclerView is the method that empties
        // them.
        adapter.addList(list);
        rv_sslist.notifyData();
    }

    @Override
    public void praiseSuccess(XbTopicListBean xbTopicListBean) {
        adapter.refreshPraise(xbTopicListBean);
        rv_sslist.notifyData();
    }

    @Override
    public void clearRecyclerView() {
        adapter.clearList();
        rv_sslist.notifyData();
    }

    @Override
    public void shareSuccess(XbTopicListBean xbTopicListBean) {
        adapter.refreshShare(xbTopicListBean);
        rv_sslist.notifyData();
    }

    @Override
    public void processJubao(String xbTopicId) {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_agree:
                XbTopicListBean xbTopicListBean = (XbTopicListBean) v.getTag();
                mPresenter.praise(xbTopicListBean);
                break;
            case R.id.ll_share:
                // Saved for shareSuccess(String, String), which forwards this bean to the
                // presenter once the share completes.
                shareListBean = (XbTopicListBean) v.getTag();
                // The share link is COMMENT_DETAIL_URL followed by the topic id and "&share=1", so
                // id 57 gives ...57&share=1. This activity is passed in as the
                // OnShareExtendListener that receives the result.
                MyApplication.getInstance().shareWebLink(MyXbListActivity.this, shareListBean.getId(), "2", ApiConstants.COMMENT_DETAIL_URL + shareListBean.getId() + "&share=1",
                        "学霸说分享", "学霸经验分享", "", 0, this);
                break;
            default:
                break;
        }
    }

    @Override
    public void shareSuccess(String shareToPlatform, String contentType) {
        // Uses whichever bean the latest share tap stored; a second tap before this callback
        // replaces it.
        mPresenter.share(shareListBean);
    }
}
