/*
 * Shows per-subject pages for one exam: a radio group of subject names across the top and a
 * ViewPager below, kept in step in both directions. The exam id comes from the "bean" extra or
 * from an exam picked in HistoryTestActivity, and readData sends it to the presenter. The view
 * callbacks processIsXbStuData and processSubjectData set the title, the add button and the
 * subject pages. SumitFragmentPagerAdapter creates each subject's fragment on its first display.
 * nowPos records the selected page so that the pager and the radio group do not keep re-selecting
 * each other.
 */
package com.ixleto.student.ui.activity.superstudent;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.belmeria.android.base.di.component.AppComponent;

import com.ixleto.common.mvp.model.bean.superstudent.IsXbStuBean;
import com.ixleto.common.mvp.model.bean.superstudent.XbSubjectListBean;
import com.ixleto.common.mvp.model.bean.superstudent.XbTestListBean;
import com.ixleto.common.ui.BaseLoadDataActivity;
import com.ixleto.common.ui.activity.HistoryTestActivity;
import com.ixleto.common.ui.activity.HistoryTestActivity_;
import com.ixleto.common.ui.adapter.BasePagerAdapter;
import com.ixleto.common.utils.ActTo;
import com.ixleto.common.widget.MyRadioGroup;
import com.ixleto.student.R;
import com.ixleto.student.di.component.DaggerSuperStuActComponent;
import com.ixleto.student.di.module.SuperStuActModule;
import com.ixleto.student.mvp.model.bean.PublishTopicFirstBean;
import com.ixleto.student.mvp.presenter.superstudent.SuperStuActPresenter;
import com.ixleto.student.mvp.view.superstudent.ISuperStuActView;
import com.ixleto.student.ui.fragment.SuperStudentHomeFragment_;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * 学霸说
 */
@EActivity(R.layout.activity_super_student_home)
public class SuperStudentHomeActivity extends BaseLoadDataActivity<SuperStuActPresenter> implements ISuperStuActView, MyRadioGroup.OnCheckListener {

    @ViewById(R.id.ll_top)
    LinearLayout ll_top;
    @ViewById(R.id.view_line)
    View view_line;
    @ViewById(R.id.rg_class)
    MyRadioGroup rg_class;
    @ViewById(R.id.hsl_top)
    HorizontalScrollView hsl_top;
    @ViewById(R.id.iv_add)
    ImageView iv_add;
    @Extra("bean")
    IsXbStuBean stuBean;
    /**
     * Unboxed in initView without a null check, so the launching bundle has to contain "isShow".
     */
    @Extra("isShow")
    Boolean isShow;

    /**
     * Stays null until processIsXbStuData receives a non-null bean; it is handed to the
     * publish-topic screen.
     */
    public IsXbStuBean xbStuBean;

    @ViewById(R.id.pager_home)
    ViewPager pager_home;

    /**
     * The index of each subject here matches its pager page and its radio item.
     */
    List<XbSubjectListBean> list;

    SumitFragmentPagerAdapter adapter;

    /**
     * Sent to the presenter by every readData call; it changes when an exam is picked from the
     * history list.
     */
    private String examId = "";
    /**
     * -1 means nothing is selected, so the first setPos after a rebuild always goes through.
     */
    int nowPos = -1;

    @AfterViews
    void init() {
        initToolbar();
        setTitle("", true, false);

        setTitleRight("历次考试");

        initStatusLayout();

        // initView runs before readData because it sets the examId that readData sends.
        initView();
        readData();
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerSuperStuActComponent
                .builder()
                .appComponent(appComponent)
                .superStuActModule(new SuperStuActModule(this))
                .build()
                .inject(this);
    }

    private void initView() {
        // With isShow true, only the exam id is taken. Otherwise the bean sets the title and the
        // add button, and examId stays empty, so readData sends an empty id.
        if (isShow){
            examId = stuBean.getExamId();
        }else {
            processIsXbStuData(stuBean);
        }

        rg_class.setView_line(view_line);
        rg_class.setListener(this);
        pager_home.setOnPageChangeListener(new MyOnpagerListener());
    }

    @Override
    @Click({R.id.iv_add,R.id.ll_right})
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {

            case R.id.iv_add://发布话题
                PublishTopicFirstBean publishTopicFirstBean = new PublishTopicFirstBean();
                // Gives the publish screen the current subject list and the top-student bean;
                // either may still be null if no data has arrived yet.
                publishTopicFirstBean.setList(list);
                publishTopicFirstBean.setXbStuBean(xbStuBean);

                Bundle bundle = new Bundle();
                bundle.putSerializable("bean", publishTopicFirstBean);
                ActTo.toAct(mContext, PublishTopicFirstActivity_.class, bundle);
                break;
            case R.id.ll_right://查看历次考试
                // Request code 1005; onActivityResult checks only the result code, not this code.
                ActTo.toActWithResult(this, HistoryTestActivity_.class,1005);
                break;
            default:
                break;
        }
    }

    @Override
    public void showLoading() {
        super.showLoading();
    }

    @Override
    public void readData() {
        mPresenter.readData(examId);
    }

    /**
     * 头部选择科目
     *
     * @param index
     * @param scrollSpace
     */
    @Override
    public void onCheck(int index, int scrollSpace) {
        // The pager's onPageSelected then calls setPos with the same index. If the click comes
        // back through onCheck, the nowPos check in setPos ends the loop.
        pager_home.setCurrentItem(index);
        // scrollSpace is the horizontal offset supplied by the radio group, so the chosen tab
        // scrolls into view.
        hsl_top.smoothScrollTo(scrollSpace, 0);
    }

    @Override
    public void processSubjectData(List<XbSubjectListBean> subjectBeanList, List<String> nameList) {
        if (null != adapter) {
            // Lets the previous adapter drop its pages before a new one replaces it when another
            // exam is loaded.
            adapter.clearList();
        }
        // Reset so that a later setPos(0) still clicks, even if the old selection was also 0.
        nowPos = -1;

        this.list = subjectBeanList;

        List<Fragment> flist = new ArrayList<>();
        rg_class.setItemList(nameList);
        // One null placeholder per subject, so three subjects give [null, null, null];
        // instantiateItem fills each slot on first display.
        for (XbSubjectListBean subjectBean : subjectBeanList) {
            flist.add(null);
        }
        adapter = new SumitFragmentPagerAdapter(flist, getSupportFragmentManager());
        pager_home.setAdapter(adapter);
        pager_home.setCurrentItem(0);
    }

    /**
     * 设置当前的选择
     *
     * @param nowPos
     */
    private void setPos(int nowPos) {
        // Repeated positions are ignored; this is what stops the pager and the radio group from
        // calling each other without end.
        if (nowPos != this.nowPos) {
            this.nowPos = nowPos;
            // The radio group needs a child at this index, so the position has to lie within the
            // names set in processSubjectData.
            rg_class.getChildAt(this.nowPos).performClick();
        }
    }

    @Override
    public void processIsXbStuData(IsXbStuBean xbStuBean) {
        if (null!= xbStuBean){
            this.xbStuBean = xbStuBean;
            // The add-topic button is shown only when the bean marks the student as a top student.
            if(xbStuBean.isIsXbsStudent()){
                iv_add.setVisibility(View.VISIBLE);
            }else {
                iv_add.setVisibility(View.GONE);
            }
            setTitle(xbStuBean.getExamName(),true,false);
        }
    }

    @Override
    public IsXbStuBean getIsXbStuBean() {
        // Returns the launching extra, not the xbStuBean set by processIsXbStuData.
        return stuBean;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, and data is then read without a null check, so the
        // picker has to return a "bean" extra with this result.
        if(resultCode == HistoryTestActivity.RESULT_PICKED){
            if(null!= adapter){
                // Moves the selection back to the first subject before reloading; this is skipped
                // when no pages exist yet, since setPos needs a radio child at 0.
                setPos(0);
            }

            XbTestListBean xbTestListBean = (XbTestListBean) data.getSerializableExtra("bean");
            setTitle(xbTestListBean.getExamName(),true,false);

            examId = xbTestListBean.getExamId();

            // Past exams start with the add button hidden; only processIsXbStuData shows it again.
            iv_add.setVisibility(View.GONE);
            // Reloads using the newly picked examId.
            readData();
        }
    }

    /**
     * viewpager fragment
     */
    class SumitFragmentPagerAdapter extends BasePagerAdapter {

        public SumitFragmentPagerAdapter(List<Fragment> listViews, FragmentManager manager) {
            super(listViews, manager);
        }

        @Override
        public Object instantiateItem(ViewGroup collection, int index) {
            // On the first visit to an index, builds the fragment with that subject's bean and
            // swaps it into the placeholder slot.
            if (fragments.get(index) == null) {
                SuperStudentHomeFragment_ subjectFragment = new SuperStudentHomeFragment_();
                Bundle bundle = new Bundle();
                bundle.putSerializable("bean", SuperStudentHomeActivity.this.list.get(index));
                subjectFragment.setArguments(bundle);
                fragments.remove(index);
                fragments.add(index, subjectFragment);
            }
            Fragment fragment = fragments.get(index);
            // Adds the fragment without a container and runs pending transactions at once, so
            // getView is ready on the next lines. commitAllowingStateLoss lets this run even after
            // the activity state has been saved.
            if (!fragment.isAdded()) {
                FragmentTransaction ft = manager.beginTransaction();
                ft.add(fragment, fragment.getClass().getSimpleName());
                ft.commitAllowingStateLoss();
                manager.executePendingTransactions();
            }

            // Attaches the view only when it has no parent, since Android throws if a view that
            // already has a parent is added again.
            if (fragment.getView().getParent() == null) {
                collection.addView(fragment.getView());
            }

            return fragment.getView();
        }
    }

    public class MyOnpagerListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int position) {
            // Keeps the radio group in step when the user swipes between pages.
            setPos(position);

        }
    }
}
