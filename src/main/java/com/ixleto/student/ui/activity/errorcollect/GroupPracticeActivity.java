/*
 * Runs a group practice session of error questions and submits the answers. Startup sets up the
 * status layout and the tab strip, then asks the presenter to load data; the presenter reads the
 * extras back through the getter methods and calls setGroupPracticeData. That call adds the
 * right-hand submit title, fills the tabs and builds the ViewPager adapter. The pager and the tabs
 * keep each other in step. Submitting checks how many questions are unanswered, confirms in a
 * dialog, and calls the presenter; on success the adapter's list goes to
 * GroupPracticeMarkActivity_ and this screen closes.
 */
package com.ixleto.student.ui.activity.errorcollect;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import cn.belmeria.android.base.di.component.AppComponent;
import cn.belmeria.android.base.imageloader.ImageLoader;

import com.ixleto.common.mvp.model.bean.SubjectListBean;
import com.ixleto.common.ui.BaseLoadDataActivity;
import com.ixleto.common.utils.ActTo;
import com.ixleto.common.utils.ColorUtils;
import com.ixleto.common.widget.MyRadioGroup;
import com.ixleto.common.widget.dialog.Effectstype;
import com.ixleto.common.widget.dialog.NiftyDialogBuilder;
import com.ixleto.student.R;
import com.ixleto.student.di.component.DaggerGroupPracticeComponent;
import com.ixleto.student.di.module.GroupPracticeModule;
import com.ixleto.student.mvp.model.bean.ErrorQuesBean;
import com.ixleto.student.mvp.presenter.errorcollect.GroupPracticePresenter;
import com.ixleto.student.mvp.view.errorcollect.IGroupPracticeView;
import com.ixleto.student.ui.adapter.errorcollect.GroupPracticeVpAdapter;

import java.io.Serializable;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_groupques_practice)
public class GroupPracticeActivity extends BaseLoadDataActivity<GroupPracticePresenter> implements IGroupPracticeView, MyRadioGroup.OnCheckListener {
    @ViewById(R.id.container)
    ViewPager container;
    @ViewById(R.id.rg_line)
    MyRadioGroup rg_line;
    @ViewById(R.id.view_line)
    View view_line;
    @ViewById(R.id.ll_line)
    LinearLayout ll_line;
    @ViewById(R.id.hsl_top)
    HorizontalScrollView hsl_top;
    @Extra("bean")
    SubjectListBean subjectListBean;
    @Extra("fromType")
    int fromType;
    @Extra("timeType")
    int timeType;//时间类型
    @Extra("errornum")
    int errornum;//错题数量
    List<ErrorQuesBean> list;
    /**
     * Starting at -1 means the first page selection always counts as a change.
     */
    int nowPos = -1;
    GroupPracticeVpAdapter adapter;
    NiftyDialogBuilder confirmDialogBuilder;
    ImageLoader mImageLoader;

    @AfterViews
    void init() {
        initToolbar();
        setTitle("组题练习", true, false);
        initStatusLayout();
        initView();
        readData();
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Dagger injection fills mPresenter, which readData and the submit button need.
        DaggerGroupPracticeComponent.builder()
                .appComponent(appComponent)
                .groupPracticeModule(new GroupPracticeModule(this))
                .build()
                .inject(this);
        mImageLoader = mApplication.getAppComponent().imageLoader();
    }


    private void initView() {
        rg_line.setView_line(view_line);
        rg_line.setListener(this);
    }

    @Override
    public void readData() {
        mPresenter.readData();
    }

    @Override
    public SubjectListBean getSubjectListBean() {
        return subjectListBean;
    }

    @Override
    public int getFromType() {
        return fromType;
    }

    @Override
    public int getTimeType() {
        return timeType;
    }

    @Override
    public int getErrorNum() {
        return errornum;
    }

    @Override
    public void setGroupPracticeData(List<ErrorQuesBean> list, List<String> nameList) {
        setTitleRight("提交");
        this.list = list;
        // setPos finds tabs by page position, so nameList has to line up one for one with list.
        rg_line.setItemList(nameList);
        setViewpagerData();
    }

    /**
     * Returns the adapter's list, which holds the answers entered on the pages; it is only valid
     * once setGroupPracticeData has created the adapter.
     */
    @Override
    public List<ErrorQuesBean> getList() {
        return adapter.getList();
    }

    @Override
    public void submitSuccess() {
        Bundle bundle = new Bundle();
        // The adapter's list is cast to Serializable so it fits in the Bundle for the marking
        // screen.
        bundle.putSerializable("list", (Serializable) adapter.getList());
        ActTo.toAct(mContext, GroupPracticeMarkActivity_.class, bundle);
        finish();
    }


    private void setViewpagerData() {
        adapter = new GroupPracticeVpAdapter(mContext, list,mImageLoader);
        container.setAdapter(adapter);
        container.setOnPageChangeListener(new GroupPracticeActivity.MyOnpagerListener());
    }


    public class MyOnpagerListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageSelected(int position) {
            setPos(position);
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }
    }

    /**
     * A swipe clicks the matching tab, which calls onCheck and then setCurrentItem on the page
     * already showing. The nowPos guard skips the click when the position is unchanged, which
     * stops that round trip from repeating.
     */
    private void setPos(int pos) {
        if (pos != nowPos) {
            nowPos = pos;
            rg_line.getChildAt(nowPos).performClick();
        }
    }

    @Override
    public void onCheck(int position, int scrollSpace) {
        container.setCurrentItem(position);
        hsl_top.smoothScrollTo(scrollSpace, 0);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // R.id.ll_right is handled as the submit action.
            case R.id.ll_right:
                submit();
                break;
        }

    }

    private void submit() {
        // num counts unanswered questions. With 5 of 5 unanswered a toast says there is nothing to
        // submit; with 2 of 5 the dialog names the 2 left; with 0 it shows the all-answered
        // message.
        int num = adapter.getNoFinishNum();
        if (num == getList().size()) {
            showToast("没有可提交的题");
        } else {
            showSureDialog(num);
        }
    }

    private void showSureDialog(int num) {
        // The builder is kept in a field and cleared to null by either button after dismissing.
        confirmDialogBuilder = NiftyDialogBuilder.getInstance(mContext, 1);
        confirmDialogBuilder
                .withTitle(null)
                .withMessage(num == 0 ? "你已完成全部作答，是否提交本次练习？" : "你还有" + num + "道题没有作答，确认提交本次练习吗？")
                .isCancelableOnTouchOutside(false)
                .withDuration(400)
                .withEffect(Effectstype.RotateBottom)
                .withButton1Text("取消")
                .withButton1TextColor(ColorUtils.getColorFromValueXml(mContext, R.color.dialog_sure_color))
                .withButton2Text("确定")
                .withButton2TextColor(ColorUtils.getColorFromValueXml(mContext, R.color.dialog_sure_color))
                .setButton1Click(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        confirmDialogBuilder.dismiss();
                        confirmDialogBuilder = null;
                    }
                })
                .setButton2Click(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        confirmDialogBuilder.dismiss();
                        confirmDialogBuilder = null;
                        // The dialog is closed before submitting; the presenter reports success
                        // through submitSuccess.
                        mPresenter.submitGroupResult();//提交
                    }
                })
                .show(true, 2);
    }

}
