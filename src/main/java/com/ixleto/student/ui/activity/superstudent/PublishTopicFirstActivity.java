/*
 * First step of publishing a 学霸说 topic: it shows the exam name and a grid of subjects from the
 * PublishTopicFirstBean passed in the "bean" extra. Pressing next finds the first checked subject,
 * stores it in that same bean and passes the bean on, again under "bean", to the second step. With
 * no subject checked it only shows a toast.
 */
package com.ixleto.student.ui.activity.superstudent;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ixleto.common.mvp.model.bean.superstudent.XbSubjectListBean;
import com.ixleto.common.ui.BaseNewActivity;
import com.ixleto.common.utils.ActTo;
import com.ixleto.common.widget.MyGridView;
import com.ixleto.student.R;
import com.ixleto.student.mvp.model.bean.PublishTopicFirstBean;
import com.ixleto.student.ui.adapter.superstudent.PublishXbSelectSubjectAdapter;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * 我是学霸我要说-第一步
 */
@EActivity(R.layout.activity_xb_select_subject)
public class PublishTopicFirstActivity extends BaseNewActivity {
    @ViewById(R.id.tv_test_name)
    TextView tv_test_name;
    /**
     * Read in initViewData for the exam name and the subject list, so it must be present before
     * the views are filled.
     */
    @Extra("bean")
    PublishTopicFirstBean bean;
    @ViewById(R.id.bt_next)
    Button bt_next;
    PublishXbSelectSubjectAdapter adapter;
    @ViewById(R.id.gv_subject)
    MyGridView gv_subject;

    @AfterViews
    void init() {
        initToolbar();
        setTitle("选择学科", true, false);
        initViewData();
    }

    private void initViewData() {
        tv_test_name.setText("考试：" + bean.getXbStuBean().getExamName());
        adapter = new PublishXbSelectSubjectAdapter(mContext, bean.getList());
        gv_subject.setAdapter(adapter);
    }

    @Override
    @Click({R.id.bt_next})
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.bt_next:
                XbSubjectListBean xbSubjectListBean = check();
                if (xbSubjectListBean == null) {
                    showToast("请选择科目");
                } else {
                    bean.setSubjectListBean(xbSubjectListBean);
                    Bundle bundle = new Bundle();
                    // The key must match the @Extra("bean") field of the second step.
                    bundle.putSerializable("bean", bean);
                    ActTo.toAct(mContext, PublishTopicSecondActivity_.class, bundle);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Returns the first subject the adapter marks as checked, or null when none is; if several
     * were checked, only the earliest in list order is used.
     */
    private XbSubjectListBean check() {
        for (XbSubjectListBean xbSubjectListBean : adapter.getList()) {
            if (xbSubjectListBean.isChecked()) {
                return xbSubjectListBean;
            }
        }
        return null;
    }
}
