/*
 * Shows one subject's list of topic posts in a load-more recycler view with swipe-to-refresh,
 * backed by an injected SuperStuFragmentPresenter. Loading goes through the presenter, and the
 * ISuperStuFragmentView methods here clear the adapter, append to it or update it, then redraw
 * through rv_sslist.notifyData. Taps on report, like and share read the post from the tapped
 * view's tag. The report dialog and the share flow report back through jubao and shareSuccess,
 * which call the presenter again. A PublishXbCommentEvent for this subject triggers a refresh, and
 * the shared MediaPlayerManager is released when the fragment stops, is destroyed or is shown
 * again.
 */
package com.ixleto.student.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;

import cn.belmeria.android.base.di.component.AppComponent;
import cn.belmeria.android.base.imageloader.ImageLoader;
import cn.belmeria.android.base.net.ApiConstants;

import com.ixleto.common.MyApplication;
import com.ixleto.common.event.PublishXbCommentEvent;
import com.ixleto.common.listener.OnShareExtendListener;
import com.ixleto.common.mvp.model.bean.superstudent.IsXbStuBean;
import com.ixleto.common.mvp.model.bean.superstudent.XbSubjectListBean;
import com.ixleto.common.mvp.model.bean.superstudent.XbTopicListBean;
import com.ixleto.common.ui.BaseLoadDataNewFragment;
import com.ixleto.common.ui.adapter.superstudent.SuperStudentListAdapter;
import com.ixleto.common.utils.MediaPlayerManager;
import com.ixleto.common.widget.RhRecyclerView;
import com.ixleto.common.widget.customdialog.JubaoDialog;
import com.ixleto.common.widget.statuslayout.StatusLayout;
import com.ixleto.student.R;
import com.ixleto.student.di.component.DaggerSuperStuFragmentComponent;
import com.ixleto.student.di.module.SuperStuFragmentModule;
import com.ixleto.student.mvp.presenter.superstudent.SuperStuFragmentPresenter;
import com.ixleto.student.mvp.view.superstudent.ISuperStuFragmentView;
import com.ixleto.student.ui.activity.superstudent.SuperStudentHomeActivity;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//学爸经验汇总界面中的一个科目
@EFragment(R.layout.fragment_super_student_home)
public class SuperStudentHomeFragment extends BaseLoadDataNewFragment<SuperStuFragmentPresenter>
        implements ISuperStuFragmentView, RhRecyclerView.OnLoadMoreListener,
        SwipeRefreshLayout.OnRefreshListener, JubaoDialog.OnJubaoListener, OnShareExtendListener {

    @ViewById(R.id.rl_content)
    RelativeLayout rl_content;
    @ViewById(R.id.status_layout)
    StatusLayout status_layout;
    @ViewById(R.id.rv_sslist)
    RhRecyclerView rv_sslist;
    @ViewById(R.id.srf_refresh)
    SwipeRefreshLayout srf_refresh;

    SuperStudentListAdapter adapter;
    /**
     * Subject for this page, read from the "bean" argument in init; the presenter gets it through
     * getXbSubjectListBean, and event subject ids are compared against its id.
     */
    XbSubjectListBean bean;
    ImageLoader mImageLoader;
    JubaoDialog jubaoPopWindow;
    /**
     * Taken from the host activity, so the host must be a SuperStudentHomeActivity or the cast in
     * init throws ClassCastException.
     */
    IsXbStuBean xbStuBean;
    /**
     * Post of the most recent share tap, kept so the later share callback can tell the presenter
     * which post was shared.
     */
    XbTopicListBean shareListBean;

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        // Dagger sets mPresenter here through SuperStudentHomeFragment_MembersInjector; before
        // this runs it is null.
        DaggerSuperStuFragmentComponent.builder()
                .appComponent(appComponent)
                .superStuFragmentModule(new SuperStuFragmentModule(this))
                .build()
                .inject(this);
        // Taken from the application component rather than injected; initRecycleView passes
        // whatever this holds to the adapter.
        mImageLoader = MyApplication.getInstance().getAppComponent().imageLoader();
    }

    private boolean mHasLoadedOnce = false;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Flips to true the first time the fragment becomes visible to the user and stays true
        // after that.
        if (isVisibleToUser && !mHasLoadedOnce) {
            mHasLoadedOnce = true;
        }
    }

    @AfterViews
    void init() {
        // Throws NullPointerException if the fragment was created without arguments.
        bean = (XbSubjectListBean) getArguments().getSerializable("bean");
        setLoadView(status_layout, rl_content);
        initRecycleView();
        xbStuBean = ((SuperStudentHomeActivity) getActivity()).xbStuBean;
        readData();
        // Paired with unregister in onDetach. EventBus throws if the same subscriber registers
        // twice, and this runs again when the view is made again while attached, so it registers
        // only once per attach.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void initRecycleView() {
        srf_refresh.setOnRefreshListener(this);

        rv_sslist.setLayoutManager(new LinearLayoutManager(mContext));
        // Paging starts enabled; the presenter can switch it off through setRecyclerViewLoadmore.
        rv_sslist.setLoadMoreEnable(true);
        rv_sslist.setFooterResource(R.layout.view_recycleview_footer);
        rv_sslist.setOnLoadMoreListener(this);
        // The list starts empty and fills through processListData; this fragment is passed as the
        // adapter's listener.
        adapter = new SuperStudentListAdapter(mContext, new ArrayList(), mImageLoader, this);
        rv_sslist.setAdapter(adapter);

    }

    @Override
    public void readData() {
        mPresenter.readData();
    }

    @Override
    public void onClick(View v) {
        // Every handled view carries its XbTopicListBean as its tag, which is what the casts below
        // rely on.
        switch (v.getId()) {
            case R.id.ll_report:
                report(v);
                break;
            case R.id.ll_agree: {
                //点赞
                XbTopicListBean listBean = (XbTopicListBean) v.getTag();
                mPresenter.praise(listBean);
                break;
            }
            case R.id.ll_share: {
                shareListBean = (XbTopicListBean) v.getTag();
                // The link is COMMENT_DETAIL_URL followed by the id and "&share=1", so id "42"
                // gives COMMENT_DETAIL_URL + "42&share=1". Passing this as the listener routes
                // completion to shareSuccess(String, String).
                MyApplication.getInstance().shareWebLink(getActivity(), shareListBean.getId(), "2",
                        ApiConstants.COMMENT_DETAIL_URL + shareListBean.getId() + "&share=1", "学霸说分享",
                        "学霸经验分享", "", 0,this);
                break;
            }
        }

    }

    private void report(View v) {
        XbTopicListBean bean = (XbTopicListBean) v.getTag();
        // An already reported post only gets a toast; otherwise a new dialog is built per tap, and
        // its result comes back through jubao.
        if (bean.isIsReport()) {
            showToast("已举报");
        } else {
            jubaoPopWindow = new JubaoDialog(mContext);
            jubaoPopWindow.setJubaoListener(this);
            jubaoPopWindow.setAnalysisId(bean.getId());
            jubaoPopWindow.showSelectDialog();
        }
    }

    @Override
    public void onRefresh() {
        // A swipe can fire before injection, so a missing presenter is skipped. The refresh is also
        // used when a comment is published.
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
    public void viewHolderListener(View convertView) {

    }

    @Override
    public IsXbStuBean getIsXbStuBean() {
        return xbStuBean;
    }

    @Override
    public XbSubjectListBean getXbSubjectListBean() {
        return bean;
    }

    @Override
    public void clearRecyclerView() {
        // Adapter changes only show after rv_sslist.notifyData, which is why every adapter update
        // here is followed by it.
        adapter.clearList();
        rv_sslist.notifyData();
    }

    @Override
    public void setRecyclerViewLoadmore(boolean isLoadmore) {
        rv_sslist.setLoadMoreEnable(isLoadmore);
    }

    @Override
    public void setRefreshing() {
        // Stops the spinner: it always passes false.
        srf_refresh.setRefreshing(false);
    }

    @Override
    public void processListData(List<XbTopicListBean> list) {
        // Appends to the current items rather than replacing them.
        adapter.addList(list);
        rv_sslist.notifyData();
    }

    @Override
    public void praiseSuccess(XbTopicListBean bean) {
        adapter.refreshPraise(bean);
        rv_sslist.notifyData();
    }
    @Override
    public void shareSuccess(XbTopicListBean bean) {
        adapter.refreshShare(bean);
        rv_sslist.notifyData();
    }
    @Override
    public void processJubao(String analysisId) {
        adapter.refreshReport(analysisId);
        rv_sslist.notifyData();
    }

    @Override
    public boolean isMyXb() {
        //是他人学爸说
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PublishXbCommentEvent event) {
        // Every subscribed subject fragment receives the event, and only the one whose subject id
        // matches refreshes. String.equals throws here if the event's subject id is null.
        if (event.getSubjectId().equals(bean.getId())) {
            mPresenter.readDataByType(SuperStuFragmentPresenter.POST_TYPE_READTASKLIST_REFRESH);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Pairs with the register call in init.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player is a shared singleton, so releasing it stops any post audio started from this
        // list.
        MediaPlayerManager.getInstance().release();
    }

    @Override
    public void onStop() {
        super.onStop();
        MediaPlayerManager.getInstance().release();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Runs only when the fragment becomes visible again, not when it is hidden.
            MediaPlayerManager.getInstance().release();
        }

    }

    @Override
    public void jubao(String analysisId, String content, int type) {
        // The dialog's type is not forwarded; the presenter gets only the id and text, and the
        // result returns through processJubao.
        mPresenter.jubao(analysisId, content);
    }

    @Override
    public void shareSuccess(String contentId, String contentType) {
        // The callback's contentId is ignored; the post remembered at tap time is sent instead.
        mPresenter.share(shareListBean);
    }
}
