/*
 * Shows the student home screen as one recycler list: a header with a banner carousel, a grid of
 * feature shortcuts and a card for the latest published exam, followed by pages of recommended
 * topics. init wires the list and the pull-to-refresh gesture, then asks the presenter for the
 * first data. The presenter answers through the IHomeView callbacks, which store the data in
 * fields and call notifyData. The header views only exist after viewHolderListener binds them, so
 * each setter both stores its data and is re-applied from viewHolderListener, with checks for null
 * views. onClick routes taps, but when AccountInfoUtil.isVectorLogin is true it shows a dialog
 * instead.
 */
package com.ixleto.student.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.belmeria.android.base.di.component.AppComponent;
import cn.belmeria.android.base.imageloader.ImageLoader;
import cn.belmeria.android.base.net.ApiConstants;
import cn.belmeria.android.base.ui.BaseApplication;
import cn.belmeria.android.base.utils.NetworkUtils;
import cn.belmeria.android.base.utils.TokenPreUtil;

import com.ixleto.common.MyApplication;
import com.ixleto.common.mvp.model.bean.home.HomeBannerBean;
import com.ixleto.common.mvp.model.bean.home.ModuleListBean;
import com.ixleto.common.mvp.model.bean.home.NewPublishBean;
import com.ixleto.common.mvp.model.bean.home.RecommendTopicBean;
import com.ixleto.common.mvp.model.bean.home.TeacherNewPublishBean;
import com.ixleto.common.mvp.model.bean.superstudent.IsXbStuBean;
import com.ixleto.common.mvp.model.bean.volunteer.VolunteerInfoBean;
import com.ixleto.common.mvp.presenter.HomePresenter;
import com.ixleto.common.mvp.view.IHomeView;
import com.ixleto.common.ui.BaseLoadDataNewFragment;
import com.ixleto.common.ui.activity.BannerActivity_;
import com.ixleto.common.ui.adapter.home.RecommendAdapter;
import com.ixleto.common.utils.AccountInfoUtil;
import com.ixleto.common.utils.ActTo;
import com.ixleto.common.utils.ILogUtils;
import com.ixleto.common.utils.JListKit;
import com.ixleto.common.utils.StringUitls;
import com.ixleto.common.utils.StringUtils;
import com.ixleto.common.widget.DrawableTextView;
import com.ixleto.common.widget.ImageCycleView;
import com.ixleto.common.widget.MainOptionItemView;
import com.ixleto.common.widget.RhRecyclerView;
import com.ixleto.common.widget.customdialog.VectorLoginDialog;
import com.ixleto.common.widget.statuslayout.StatusLayout;
import com.ixleto.student.R;
import com.ixleto.student.di.component.DaggerHomeComponent;
import com.ixleto.student.di.module.HomeModule;
import com.ixleto.student.ui.activity.errorcollect.ErrorCollectSubjectActivity_;
import com.ixleto.student.ui.me.PersonalityTestActivity;
import com.ixleto.student.ui.activity.superstudent.ShowSuperStuActivity_;
import com.ixleto.student.ui.activity.superstudent.SuperStudentHomeActivity_;
import com.ixleto.student.ui.activity.work.StuWrokListActivity_;
import com.ixleto.student.ui.home.TrueQueryActivity;
import com.telrolor.common.volunteer_reference.VolunteerActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_student_home)
public class StudentHomeFragment extends BaseLoadDataNewFragment<HomePresenter> implements View.OnClickListener,
        IHomeView, RhRecyclerView.OnLoadMoreListener {

    int pageNum;
    boolean isRefreshing;
    /**
     * Taken from the application component in init and shared by the adapter, the banner and the
     * publish card.
     */
    ImageLoader imageLoader;
    /**
     * Kept so a banner tap position can be mapped back to its link; imgs holds the media URLs in
     * the same order, so index i of both lists is the same banner.
     */
    List<HomeBannerBean> bannerList;
    List<String> imgs;

    //最新一次发布的考试
    private NewPublishBean mNewPublishBean;

    MainOptionItemView ll_wrong_work;

    MainOptionItemView ll_home_test;

    //超级学霸榜
    MainOptionItemView ll_super_stu;

    //真题汇
    MainOptionItemView ll_true_quer;

    //作业本
    MainOptionItemView ll_work_book;

    //志愿
    MainOptionItemView ll_volunteer;

    MainOptionItemView ll_tyj;

    /**
     * Candidate shortcut views in the order they are tried; filled by viewHolderListener and read
     * by setShowModuleData, which adds the matching ones to the grid in this order.
     */
    List<MainOptionItemView> options = new ArrayList<>();

    ImageCycleView discover_banner_image;

    @ViewById(R.id.rv_recommend_list)
    RhRecyclerView recommend_list;

    @ViewById(R.id.swipRefresh)
    SwipeRefreshLayout swip;

    RecommendAdapter adapter;

    //最新发布
    LinearLayout new_publish_layout;
    TextView new_publish_tv;
    ImageView new_publish_icon;
    TextView new_publish_share_num;
    TextView new_publish_comment_num;

    DrawableTextView new_publish_comment;
    DrawableTextView new_publish_check_grade;

    /**
     * Offline notice in the header; tapping it opens the system settings.
     */
    LinearLayout ll_net;

    GridLayout gridLayout;

    @ViewById(R.id.status_layout)
    StatusLayout status_layout;

    @ViewById(R.id.rl_content)
    RelativeLayout rl_content;

    /**
     * Runs after the annotated views are injected. The empty adapter and the header layout are set
     * up before readData, so the presenter's answers have a list and a header to fill.
     */
    @AfterViews
    void init() {
        mActivity.initToolbar();
        mActivity.setTitle(mActivity.getResources().getString(R.string.home_title), false, false);
        setLoadView(status_layout, rl_content);
        imageLoader = MyApplication.getInstance().getAppComponent().imageLoader();
        swip.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reloading is left to the presenter; setRefresh is the view callback that stops
                // the spinner.
                mPresenter.refreshData();
            }
        });
        swip.setColorSchemeResources(android.R.color.holo_orange_light, android.R.color.holo_purple,
                android.R.color.holo_blue_light, android.R.color.holo_green_light);
        recommend_list.setLayoutManager(new LinearLayoutManager(mContext));
        recommend_list.setOnLoadMoreListener(this);
        adapter = new RecommendAdapter(mContext, new ArrayList<RecommendTopicBean>(), this, imageLoader);
        recommend_list.setAdapter(adapter);
        // This header layout holds the views that viewHolderListener looks up.
        recommend_list.setheaderResource(R.layout.fragment_student_home_header_layout);
        readData();
        //设备信息上传
        mPresenter.uploadDeviceInfo();
    }


    @Override
    protected void setupFragmentComponent(AppComponent appComponent) {
        // Builds the component with a HomeModule bound to this view; inject goes through
        // StudentHomeFragment_MembersInjector to set mPresenter.
        DaggerHomeComponent.builder()
                .appComponent(appComponent)
                .homeModule(new HomeModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void readData() {
        mPresenter.readDataFrist();
    }

    @Override
    public void setNetView(boolean isConnected) {
        // Before the header is bound ll_net is null and the call does nothing; viewHolderListener
        // calls this again with the current connectivity.
        if (ll_net != null) {
            ILogUtils.d("updateSubmitState======isNetworkConnected==11111====" + isConnected);
            ll_net.setVisibility(isConnected ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void clearRecyclerView() {
        // processRecommendList only appends, so a reload has to empty the adapter first or the old
        // topics stay in front of the new ones.
        adapter.clearList();
        recommend_list.notifyData();
    }

    @Override
    public void processRecommendList(List<RecommendTopicBean> list) {
        adapter.addList(list);
        recommend_list.notifyData();
    }

    @Override
    public void setRecyclerViewLoadmore(boolean isLoadmore) {
        // Switches whether reaching the end of the list triggers loadMoreListener.
        recommend_list.setLoadMoreEnable(isLoadmore);
    }

    @Override
    public void setRefresh() {
        // Stops the spinner only while the layout is shown on screen.
        if (swip.isShown()) {
            swip.setRefreshing(false);
        }
    }

    @Override
    public void setBannerView(List<HomeBannerBean> bannerList) {
        // A non-empty list replaces bannerList and builds a fresh imgs list in the same order,
        // e.g. three banners give three URLs, and tapping position 1 reads bannerList.get(1).
        // Otherwise the old banners are cleared; imgs was built together with that earlier list.
        if (!JListKit.isEmpty(bannerList)) {
            this.bannerList = bannerList;
            imgs = new ArrayList<>();
            for (HomeBannerBean homeBannerBean : bannerList) {
                Log.d("tjy", "----------medial url=" + homeBannerBean.getAttachmentOutDTO().getMediaUrl());
                imgs.add(homeBannerBean.getAttachmentOutDTO().getMediaUrl());
            }
        } else {
            if (!JListKit.isEmpty(this.bannerList)) {
                this.bannerList.clear();
                imgs.clear();
            }
        }
        // Called both here and from viewHolderListener; whichever runs second finds both the
        // banner view and the URLs present.
        setBannerData();
        recommend_list.notifyData();
    }

    @Override
    public void setTeacherNewPuhblishView(TeacherNewPublishBean teacherNewPublishBean) {

    }

    @Override
    public void setNewPublishView(NewPublishBean newPublishBean) {
        // Stored so setPublishData can apply it again when the header is bound, and so onClick can
        // build the comment and grade links from it.
        mNewPublishBean = newPublishBean;
        setPublishData();
        recommend_list.notifyData();
    }

    @Override
    public void setRecommendListView(List<RecommendTopicBean> recommendList) {

    }

    @Override
    public void processIsXb(IsXbStuBean xbStuBean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", xbStuBean);
        // When the user is flagged and checkIsInXb is false for this exam, ShowSuperStuActivity_
        // opens; otherwise SuperStudentHomeActivity_ opens with isShow set to false. Both get the
        // bean under the key bean.
        if (xbStuBean.isIsXbsStudent() && !AccountInfoUtil.checkIsInXb(mContext, xbStuBean.getExamId())) {
            ActTo.toAct(mContext, ShowSuperStuActivity_.class, bundle);
        } else {
            bundle.putBoolean("isShow", false);
            ActTo.toAct(mContext, SuperStudentHomeActivity_.class, bundle);

        }
    }

    @Override
    public void processModuleListData() {
        setShowModuleData();
        if (recommend_list != null) {
            recommend_list.notifyData();
        }
    }

    @Override
    public void processVolunteerInfo(VolunteerInfoBean volunteerInfoBean) {
        Bundle bundle = new Bundle();
        // The volunteer screen receives the fetched info as a serialized extra under its own
        // argument key.
        bundle.putSerializable(VolunteerActivity.ARG_EXAM_MATRICULATE_INFO, volunteerInfoBean);
        ActTo.toAct(mContext, VolunteerActivity.class, bundle);
    }

    /**
     * Rebuilds the option grid from the stored module list. An option is shown when a module name
     * contains the option's text, and only the first matching module counts. If the stored list is
     * empty, or the header is not bound yet (its bind calls this again), the grid is left as it is.
     */
    private void setShowModuleData() {
        List<ModuleListBean> objects = AccountInfoUtil.getModuleList(mContext);
        if (gridLayout != null && !JListKit.isEmpty(objects)) {
            // The grid is emptied and rebuilt on every call, so running this again from
            // viewHolderListener and from processModuleListData never adds a view twice.
            gridLayout.removeAllViews();
            for (MainOptionItemView view : options) {
                boolean isExist = false;
                for (ModuleListBean bean : objects) {
                    // This is a substring match: a module named "Homework Book Plus" would match
                    // an option whose text is "Homework Book".
                    if (bean.getName().contains(view.getText())) {
                        // If the name contains this keyword and isVectorLogin is false, the option
                        // is shown only when isGaoSanStu is true, and showing it also calls
                        // showTfDialog. Otherwise isExist stays false and the option is hidden. If
                        // isVectorLogin is true, the keyword is not checked and the option is
                        // shown.
                        if (bean.getName().contains("高考") && !AccountInfoUtil.isVectorLogin(BaseApplication.getContext())) {
                            if (AccountInfoUtil.isGaoSanStu(mContext)) {
                                gridLayout.addView(view);
                                view.setVisibility(View.VISIBLE);
                                isExist = true;
                                mPresenter.showTfDialog();
                            }
                        } else {
                            gridLayout.addView(view);
                            view.setVisibility(View.VISIBLE);
                            isExist = true;
                        }
                        // Only the first module whose name matches is considered, even when that
                        // module led to the option being hidden.
                        break;
                    }
                }
                // Unmatched options are both detached and set to GONE.
                if (!isExist) {
                    gridLayout.removeView(view);
                    view.setVisibility(View.GONE);
                }
            }
        }
    }


    @Override
    public void loadMoreListener() {
        if (mPresenter != null) {
            // Asks the presenter for more recommended topics when the list reaches its end; the
            // value passed is read by the presenter.
            mPresenter.getRecommentList(3);
        }
    }


    private void setBannerData() {
        // Needs both the bound banner view and the URL list, so it does nothing until
        // viewHolderListener and setBannerView have both run.
        if (discover_banner_image != null && imgs != null) {
            discover_banner_image.setImageResources((ArrayList<String>) imgs, new ImageCycleView.ImageCycleViewListener() {
                @Override
                public void displayImage(String imageURL, ImageView imageView) {
                    // Each URL goes through TokenPreUtil.getOssUrl before loading, with
                    // ic_default_banner as the placeholder.
                    imageLoader.displayImage(TokenPreUtil.getOssUrl(mContext, imageURL), R.mipmap.ic_default_banner, imageView);
                }

                @Override
                public void onImageClick(int position, View imageView) {
                    MobclickAgent.onEvent(mContext, "student_item_banner");
                    // position indexes bannerList because imgs was built from it in the same
                    // order; banners without a link path ignore taps.
                    if (!JListKit.isEmpty(bannerList) && !TextUtils.isEmpty(bannerList.get(position).getLinkPath())) {
                        // scan is reported for every banner that has a link, before the checks
                        // below can return early.
                        mPresenter.scan(bannerList.get(position));
                        String url;
                        // For link type 1, a path containing VolunteerActivity starts the
                        // volunteer flow through readVolunteerInfo instead of a web page, skipped
                        // when isVectorLogin is true. Any other path must pass isHttpUrl. Other
                        // link types are topic ids.
                        if (bannerList.get(position).getLinkType() == 1) {
                            if (bannerList.get(position).getLinkPath().contains("VolunteerActivity")) {
                                if (!AccountInfoUtil.isVectorLogin(BaseApplication.getContext())) {
                                    mPresenter.readVolunteerInfo();
                                }
                                return;
                            }

                            if (!StringUtils.isHttpUrl(bannerList.get(position).getLinkPath())) {
                                return;
                            }
                            url = bannerList.get(position).getLinkPath();
                        } else {
                            // Topic links need a stored token bean with a non-empty token; without
                            // one the tap does nothing.
                            if (TokenPreUtil.getTokenInfoBean(BaseApplication.getContext()) == null || TextUtils.isEmpty(TokenPreUtil.getTokenInfoBean(BaseApplication.getContext()).getToken())) {
                                return;
                            }
                            // For a link path of 42 the page opened is TOPIC_DETAIL_RUL followed
                            // by 42.
                            url = ApiConstants.TOPIC_DETAIL_RUL + bannerList.get(position).getLinkPath();
                        }
                        Bundle bundle = new Bundle();
                        bundle.putString("banner_url", url);
                        ActTo.toAct(mContext, BannerActivity_.class, bundle);
                    }
                }
            });

        }
    }


    private void setPublishData() {
        if (new_publish_layout != null) {
            // The card shows only for a bean with an exam id. The share and comment counts are
            // left as they were when getOperationDTO is null.
            if (mNewPublishBean != null && !StringUitls.isEmpty(mNewPublishBean.getExamId())) {
                new_publish_layout.setVisibility(View.VISIBLE);
                new_publish_tv.setText(mNewPublishBean.getExamName());
                imageLoader.displayImage(TokenPreUtil.getOssUrl(mContext, mNewPublishBean.getCover()), R.mipmap.pic_default, new_publish_icon);
                if (mNewPublishBean.getOperationDTO() != null) {
                    new_publish_share_num.setText(mNewPublishBean.getOperationDTO().getShareNumber());
                    new_publish_comment_num.setText(mNewPublishBean.getOperationDTO().getCommentNumber());
                }
            } else {
                new_publish_layout.setVisibility(View.GONE);
            }
            // Labels and click listeners are set even when the card is hidden.
            new_publish_comment.setText(mActivity.getResources().getString(R.string.go_to_comment));
            new_publish_comment.setOnClickListener(this);
            new_publish_check_grade.setText(mActivity.getResources().getString(R.string.my_score));
            // Status 7 is the value onClick requires for opening grades. The button uses
            // home_publish_color for status 7 or for a null bean, and mGray otherwise.
            if (mNewPublishBean == null || mNewPublishBean.getExamStatus() == 7) {
                new_publish_check_grade.setTextColor(BaseApplication.getContext().getResources().getColor(R.color.home_publish_color));
            } else {
                new_publish_check_grade.setTextColor(BaseApplication.getContext().getResources().getColor(R.color.mGray));
            }
            new_publish_check_grade.setOnClickListener(this);
        }
    }

    /**
     * Binds the header's views from convertView. It can run after data has arrived, so each
     * section ends by re-applying what is stored: modules, connectivity, banner and publish card.
     */
    @Override
    public void viewHolderListener(View convertView) {

        gridLayout = (GridLayout) convertView.findViewById(R.id.home_grid_layout);
        ll_wrong_work = (MainOptionItemView) convertView.findViewById(R.id.ll_wrong_work);
        ll_home_test = (MainOptionItemView) convertView.findViewById(R.id.ll_home_test);
        //超级学霸榜
        ll_super_stu = (MainOptionItemView) convertView.findViewById(R.id.ll_super_stu);
        //真题汇
        ll_true_quer = (MainOptionItemView) convertView.findViewById(R.id.ll_true_quer);
        //作业本
        ll_work_book = (MainOptionItemView) convertView.findViewById(R.id.ll_work_book);
        //志愿
        ll_volunteer = (MainOptionItemView) convertView.findViewById(R.id.ll_volunteer);
        ll_tyj = (MainOptionItemView) convertView.findViewById(R.id.ll_tyj);
        ll_wrong_work.setOnClickListener(this);
        ll_home_test.setOnClickListener(this);
        ll_super_stu.setOnClickListener(this);
        ll_true_quer.setOnClickListener(this);
        ll_work_book.setOnClickListener(this);
        ll_volunteer.setOnClickListener(this);
        ll_tyj.setOnClickListener(this);
        // Starts hidden; setShowModuleData shows it again if a module name contains its text.
        ll_tyj.setVisibility(View.GONE);
        // Cleared first so binding the header again doesn't put the same options in the list
        // twice.
        options.clear();
        options.add(ll_wrong_work);
        options.add(ll_home_test);
        options.add(ll_true_quer);
        options.add(ll_super_stu);
        options.add(ll_work_book);
        options.add(ll_volunteer);
        options.add(ll_tyj);
        setShowModuleData();
        ll_net = (LinearLayout) convertView.findViewById(R.id.ll_net);
        ll_net.setOnClickListener(this);
        setNetView(NetworkUtils.isNetworkConnected(mContext));

        discover_banner_image = (ImageCycleView) convertView.findViewById(R.id.discover_banner_image);
        setBannerData();

        new_publish_layout = (LinearLayout) convertView.findViewById(R.id.new_publish_layout);
        new_publish_tv = (TextView) convertView.findViewById(R.id.new_publish_tv);
        new_publish_icon = (ImageView) convertView.findViewById(R.id.new_publish_icon);
        new_publish_share_num = (TextView) convertView.findViewById(R.id.new_publish_share_num);
        new_publish_comment_num = (TextView) convertView.findViewById(R.id.new_publish_comment_num);
        new_publish_comment = (DrawableTextView) convertView.findViewById(R.id.new_publish_comment);
        new_publish_check_grade = (DrawableTextView) convertView.findViewById(R.id.new_publish_check_grade);
        setPublishData();
    }

    @Override
    public void onClick(View view) {

        // While isVectorLogin is true, every tap, including the offline notice, only opens the
        // selection dialog.
        if (AccountInfoUtil.isVectorLogin(mContext)) {
            new VectorLoginDialog(mContext).showSelectDialog();
        } else {
            switch (view.getId()) {
                case R.id.ll_net:
                    // Sends the user to the system settings screen to restore the connection.
                    Intent intent = new Intent(Settings.ACTION_SETTINGS);
                    startActivity(intent);
                    break;
                case R.id.new_publish_comment:
                    MobclickAgent.onEvent(mContext, "student_button_comment");
                    Bundle commentExtras = new Bundle();
                    // Opens the latest exam's topic in BannerActivity_, which loads the page given
                    // by the banner_url extra.
                    commentExtras.putString("banner_url", ApiConstants.TOPIC_DETAIL_RUL + mNewPublishBean.getTopicId());
                    ActTo.toAct(mContext, BannerActivity_.class, commentExtras);
                    break;
                case R.id.new_publish_check_grade:
                    // Grades open only for status 7. The URL appends examId to
                    // GRADEINFO_STUDENT_PARENT_URL, then examName, examType and level as query
                    // values. Any other status shows a toast instead.
                    if (mNewPublishBean != null && mNewPublishBean.getExamStatus() == 7) {
                        MobclickAgent.onEvent(mContext, "student_button_my_grade");
                        Bundle gradeExtras = new Bundle();
                        gradeExtras.putString("banner_url", ApiConstants.GRADEINFO_STUDENT_PARENT_URL + mNewPublishBean.getExamId() + "&examName=" + mNewPublishBean.getExamName() + "&examType=" + mNewPublishBean.getExamType() + "&level=" + mNewPublishBean.getLevel());
                        ActTo.toAct(mContext, BannerActivity_.class, gradeExtras);
                    } else {
                        showToast("还未发布成绩,不能进行查看");
                    }
                    break;

                case R.id.ll_wrong_work:
                    MobclickAgent.onEvent(mContext, "student_item_error_subject");
                    ActTo.toAct(mContext, ErrorCollectSubjectActivity_.class);
                    break;

            /*作业本*/
                case R.id.ll_work_book:
                    MobclickAgent.onEvent(mContext, "student_item_work_book");
                    ActTo.toAct(mContext, StuWrokListActivity_.class);
                    break;

            /*超级学霸榜*/
                case R.id.ll_super_stu:
                    MobclickAgent.onEvent(mContext, "student_item_super_student");
                    // Which screen opens is decided later in processIsXb, once the presenter
                    // answers.
                    mPresenter.readIsXb();
                    break;

            /*真题汇*/
                case R.id.ll_true_quer:
                    MobclickAgent.onEvent(mContext, "student_item_true_query");
                    ActTo.toAct(mContext, TrueQueryActivity.class);
                    break;

                case R.id.ll_home_test:
                    ActTo.toAct(mContext, PersonalityTestActivity.class);
                    break;

                case R.id.ll_tyj:
                    MobclickAgent.onEvent(getActivity(), "parent_item_tyj");
                    Bundle bundle = new Bundle();
                    // A fixed login page opened in the same web screen as the banners.
                    bundle.putString("banner_url", "http://203.0.113.10:8808/login/login.html");
                    ActTo.toAct(mContext, BannerActivity_.class, bundle);
                    break;


                /*志愿*/
                case R.id.ll_volunteer:
                    MobclickAgent.onEvent(mContext, "student_item_volunteer");
                    // The answer comes back through processVolunteerInfo, which opens
                    // VolunteerActivity.
                    mPresenter.readVolunteerInfo();
                    break;
            }
        }


    }

}
