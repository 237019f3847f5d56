/*
 * Shows the marked results of a submitted group practice, read only, from the "list" extra that
 * GroupPracticeActivity passes in. It reuses that screen's layout and its pager and tab sync, with
 * nothing loaded from a presenter and no submit action. setViewpagerData numbers the tabs and
 * hands the list to GroupPracticeMarkVpAdapter.
 */
package com.ixleto.student.ui.activity.errorcollect;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import cn.belmeria.android.base.imageloader.ImageLoader;

import com.ixleto.common.mvp.model.bean.SubjectListBean;
import com.ixleto.common.ui.BaseNewActivity;
import com.ixleto.common.widget.MyRadioGroup;
import com.ixleto.common.widget.dialog.NiftyDialogBuilder;
import com.ixleto.student.R;
import com.ixleto.student.mvp.model.bean.ErrorQuesBean;
import com.ixleto.student.ui.adapter.errorcollect.GroupPracticeMarkVpAdapter;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_groupques_practice)
public class GroupPracticeMarkActivity extends BaseNewActivity implements MyRadioGroup.OnCheckListener{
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
    @Extra("list")
    ArrayList<ErrorQuesBean> list;
    SubjectListBean subjectListBean;
    int nowPos = -1;
    GroupPracticeMarkVpAdapter adapter;
    NiftyDialogBuilder confirmDialogBuilder;

    ImageLoader mImageLoader;
    @AfterViews
    void init() {
        mImageLoader = mApplication.getAppComponent().imageLoader();
        initToolbar();
        setTitle("组题练习批阅结果", true, false);
        initView();
        setViewpagerData();
    }

    private void initView() {
        rg_line.setView_line(view_line);
        rg_line.setListener(this);
    }



    private void setViewpagerData() {
        List<String> nameList = new ArrayList<>();
        // Tab labels are 1-based positions: three questions give "1", "2", "3"; an empty list
        // gives no tabs.
        for (int i = 0; i < list.size(); i++) {
            nameList.add((i + 1) + "");
        }
        rg_line.setItemList(nameList);
        adapter = new GroupPracticeMarkVpAdapter(mContext, list,mImageLoader);
        container.setAdapter(adapter);
        container.setOnPageChangeListener(new GroupPracticeMarkActivity.MyOnpagerListener());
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
     * Same guard as in GroupPracticeActivity: a click is made only when the page differs from the
     * recorded one, so tab and pager do not keep re-triggering each other.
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
}
