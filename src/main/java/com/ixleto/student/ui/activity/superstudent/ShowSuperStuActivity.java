/*
 * Shows a congratulation screen for a student who became a top student in one exam, built from the
 * IsXbStuBean passed in as the "bean" extra. After the views are bound, init sets up the toolbar
 * and puts the exam name into the text line. The toolbar's right button shares a web link, and the
 * main button opens the super student home with the same bean and isShow set to true, then closes
 * this screen. Pressing back starts the main activity when none exists yet.
 */
package com.ixleto.student.ui.activity.superstudent;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.belmeria.android.base.net.ApiConstants;

import com.ixleto.common.MyApplication;
import com.ixleto.common.mvp.model.bean.superstudent.IsXbStuBean;
import com.ixleto.common.ui.BaseNewActivity;
import com.ixleto.common.utils.AccountInfoUtil;
import com.ixleto.common.utils.ActTo;
import com.ixleto.student.R;
import com.umeng.analytics.MobclickAgent;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_show_super_stu)
public class ShowSuperStuActivity extends BaseNewActivity {
    @ViewById(R.id.tv_test_name)
    TextView tv_test_name;
    @ViewById(R.id.bt_xb)
    Button bt_xb;
    @Extra("bean")
    IsXbStuBean stuBean;

    @AfterViews
    void init() {

        initToolbar();
        setTitle("成为学霸", true, false);
        setTitleRightRes(R.mipmap.share_icon_white);

        initViewData();
    }

    void initViewData() {
        // Wraps the exam name in quotes inside the sentence; an exam named 期中 gives 在"期中"中.
        tv_test_name.setText("在" + "\"" + stuBean.getExamName() + "\"" + "中");

    }

    @Override
    @Click({R.id.ll_right,R.id.bt_xb})
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_right://分享成就
                // Records the share tap as an analytics event before the share sheet opens.
                MobclickAgent.onEvent(mContext, "student_button_super_student_share");
                // The share URL is XB_SHARE followed by role, the logged-in user's name and the
                // exam name as query parameters, each value encoded.
                MyApplication.getInstance().shareWebLink(this, stuBean.getExamId(), "2",
                        ApiConstants.XB_SHARE + "role=student&studentName=" +
                                Uri.encode(AccountInfoUtil.getAccountInfoBean(mContext).getUserSimpleDTO().getName()) + "&examName=" + Uri.encode(stuBean.getExamName()),
                        "学霸说分享", "我成为学霸啦！", "", 0, null);
                break;
            case R.id.bt_xb:
                Bundle bundle = new Bundle();

                bundle.putSerializable("bean", stuBean);
                // isShow true makes SuperStudentHomeActivity take only the exam id from the bean
                // instead of treating it as top-student data.
                bundle.putBoolean("isShow",true);

                ActTo.toAct(mContext, SuperStudentHomeActivity_.class,bundle);

                // Closes this screen so that going back from the home screen does not return here.
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after the normal back handling has finished this screen, so opening this screen on
        // its own does not leave the user outside the app.
        if(!MyApplication.getInstance().isExistMainActivity()){
            MyApplication.getInstance().startMainActivity(this);
        }
    }
}
