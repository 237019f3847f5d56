/*
 * Shows the student's subjects in a grid and opens the wrong-question list for the subject that is
 * tapped. After the views are bound, init sets up the toolbar, the status layout and a grid with
 * an empty adapter, then asks the presenter for subjects. The presenter answers through
 * setSubjectData, which fills the adapter. The Dagger component in setupActivityComponent sets
 * mPresenter, and readData relies on it being set.
 */
package com.ixleto.student.ui.activity.errorcollect;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import cn.belmeria.android.base.di.component.AppComponent;

import com.ixleto.common.mvp.model.bean.SubjectListBean;
import com.ixleto.common.ui.BaseLoadDataActivity;
import com.ixleto.common.utils.ActTo;
import com.ixleto.student.R;
import com.ixleto.student.di.component.DaggerErrorSubjectComponent;
import com.ixleto.student.di.module.ErrorSubjectModule;
import com.ixleto.student.mvp.presenter.errorcollect.ErrorSubjectPresenter;
import com.ixleto.student.mvp.view.errorcollect.ISubjectView;
import com.ixleto.student.ui.adapter.errorcollect.ErrorSubjectGridviewAdapter;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_error_collect_subject)
public class ErrorCollectSubjectActivity extends BaseLoadDataActivity<ErrorSubjectPresenter> implements ISubjectView {

    @ViewById(R.id.gv_subject)GridView gv_subject;

    ErrorSubjectGridviewAdapter adapter;

    @AfterViews
    void init(){
        initToolbar();
        setTitle("错题集",true,false);
        initStatusLayout();
        // The grid and its adapter must exist before readData, because the presenter's answer goes
        // straight into the adapter.
        initGridView();
        readData();
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerErrorSubjectComponent
                .builder()
                .appComponent(appComponent)
                .errorSubjectModule(new ErrorSubjectModule(this))
                .build()
                .inject(this);
    }

    private void initGridView(){
        // The adapter starts empty and is filled only by setSubjectData.
        adapter=new ErrorSubjectGridviewAdapter(mContext,new ArrayList());
        gv_subject.setAdapter(adapter);
        gv_subject.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle=new Bundle();
                // The key "bean" matches @Extra("bean") in ErrorQuesListActivity.
                bundle.putSerializable("bean",adapter.getList().get(position));
                // The tapped subject travels as a Serializable, so the next screen gets it without
                // another request.
                ActTo.toAct(mContext, ErrorQuesListActivity_.class,bundle);
            }
        });


    }

    @Override
    public void readData() {
        mPresenter.readSubjectData();
    }

    @Override
    public void setSubjectData(List<SubjectListBean> list) {
        // The click handler later reads these items back by position through adapter.getList().
        adapter.addList(list);
    }

}
