/*
 * Shows one wrong question from the "bean" extra so it can be redone. The screen lists its source,
 * knowledge points, ratio and number, adds an answer-choice grid, and shows the question body as
 * pictures, a file attachment or HTML text. Submitting calls the presenter, which reads the
 * question through getErrorQuesBean. On success, submitSuccess opens ErrorRedoMarkActivity_ with
 * the same bean and closes this screen.
 */
package com.ixleto.student.ui.activity.errorcollect;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.belmeria.android.base.di.component.AppComponent;
import cn.belmeria.android.base.imageloader.ImageLoader;
import cn.belmeria.android.base.utils.TokenPreUtil;

import com.ixleto.common.ui.BaseNewActivity;
import com.ixleto.common.ui.activity.BannerActivity_;
import com.ixleto.common.utils.ActTo;
import com.ixleto.common.utils.FileUtils;
import com.ixleto.common.utils.HtmlUtils;
import com.ixleto.common.utils.JListKit;
import com.ixleto.common.utils.QuestionTypeUtils;
import com.ixleto.common.utils.StringUtils;
import com.ixleto.common.utils.ToastUtils;
import com.ixleto.common.widget.MyGridView;
import com.ixleto.student.R;
import com.ixleto.student.di.component.DaggerErrorRedoComponent;
import com.ixleto.student.di.module.ErrorRedoModule;
import com.ixleto.student.mvp.model.bean.ErrorQuesBean;
import com.ixleto.student.mvp.model.bean.ViewResourcesBean;
import com.ixleto.student.mvp.presenter.errorcollect.ErrorRedoPresenter;
import com.ixleto.student.mvp.view.errorcollect.IErrorRedoView;
import com.ixleto.student.ui.adapter.errorcollect.ChoiceAnswerGridAapter;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_error_redo)
public class ErrorRedoActivity extends BaseNewActivity<ErrorRedoPresenter> implements IErrorRedoView {
    /**
     * initViewData changes this bean by setting its choice list, and the changed bean is later
     * passed to the marking screen.
     */
    @Extra("bean")ErrorQuesBean bean;

    @ViewById(R.id.tv_from)TextView tv_from;
    @ViewById(R.id.tv_knowledge_point)TextView tv_knowledge_point;
    @ViewById(R.id.tv_ratio)TextView tv_ratio;
    @ViewById(R.id.tv_quesnum)TextView tv_quesnum;
    @ViewById(R.id.tv_content)
    TextView tv_content;
    @ViewById(R.id.gv_subject)MyGridView gv_subject;

    @ViewById(R.id.ll_pic)LinearLayout ll_pic;

    @ViewById(R.id.rl_file)RelativeLayout rl_file;
    @ViewById(R.id.tv_file_name)TextView tv_file_name;
    @ViewById(R.id.tv_file_size)TextView tv_file_size;
    @ViewById(R.id.iv_file_type)ImageView iv_file_type;

    @ViewById(R.id.bt_submit)Button bt_submit;

    /**
     * This is assigned in init before initViewData, because setPicData inflates with it.
     */
    LayoutInflater inflater;

    ImageLoader mImageLoader;


    @AfterViews
    void init(){
        inflater=LayoutInflater.from(mContext);
        initToolbar();
        setTitle("重做",true,false);
        initViewData();
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerErrorRedoComponent
                .builder()
                .appComponent(appComponent)
                .errorRedoModule(new ErrorRedoModule(this))
                .build()
                .inject(this);

        // setPicData displays images with this loader, so it must be set before the views are
        // filled.
        mImageLoader=mApplication.getAppComponent().imageLoader();
    }

    private void initViewData() {
        // The choice list is built from the option count before the grid adapter is given it.
        bean.setChoiceList(QuestionTypeUtils.getChoiceListByCount(mContext,bean.getOptionCount()));
        tv_from.setText(bean.getActivityName());

        tv_knowledge_point.setText(QuestionTypeUtils.getShowPointListName(mContext,bean.getPointNames()));
        tv_ratio.setText(QuestionTypeUtils.getRadioShowStr(bean.getRadio()));


        // The third argument is false only when questionType is 1.
        ChoiceAnswerGridAapter gridAapter=new ChoiceAnswerGridAapter(mContext, bean.getChoiceList(), bean.getQuestionType()!=1,0);
        gv_subject.setAdapter(gridAapter);

        // The first resource decides the layout: a picture URL shows every resource as an image
        // with mode 2, and anything else shows only the first resource as a file card with mode 3.
        if (!JListKit.isEmpty(bean.getViewResources())) {
            if (StringUtils.isPicUrl(bean.getViewResources().get(0).getResourceUrl())) {
                tv_quesnum.setText(QuestionTypeUtils.getShowQuesNo(2, bean.getQuestionNo(), bean.getQuestionType()));
                setPicData();
            } else {
                rl_file.setVisibility(View.VISIBLE);
                tv_quesnum.setText(QuestionTypeUtils.getShowQuesNo(3, bean.getQuestionNo(), bean.getQuestionType()));
                setFileData();
            }

        } else {
            // With no resources the HTML question trunk is shown.
            tv_quesnum.setText(QuestionTypeUtils.getShowQuesNo(1, bean.getQuestionNo(), bean.getQuestionType()));
            HtmlUtils.loadHtml(tv_content, bean.getQuestionTrunk());
            tv_content.setVisibility(View.VISIBLE);
        }
    }

    private void setPicData() {
        // Old rows are removed first, so a second call does not add the pictures twice.
        ll_pic.removeAllViews();
        ll_pic.setVisibility(View.VISIBLE);
        for (ViewResourcesBean resourcesBean : bean.getViewResources()) {
            View itemview = inflater.inflate(R.layout.item_error_resource_pic, null);
            ImageView imageView = (ImageView) itemview.findViewById(R.id.iv_wrong);
            // Each resource URL goes through TokenPreUtil.getOssUrl before loading, and a default
            // photo is shown as the placeholder.
            mImageLoader.displayImage(TokenPreUtil.getOssUrl(mContext,resourcesBean.getResourceUrl()), R.drawable.icon_default_photo, imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The image URL is taken from the clicked view's R.id.tag_img tag.
                    ActTo.toMultiImageActivity(mContext, (String) v.getTag(R.id.tag_img));
                }
            });
            ll_pic.addView(itemview);
        }
    }

    private void setFileData() {
        tv_file_name.setText(TextUtils.isEmpty(bean.getViewResources().get(0).getResourceName()) ? "附件" : bean.getViewResources().get(0).getResourceName());
        // A size of 0 hides the size text instead of showing a formatted zero.
        tv_file_size.setVisibility(bean.getViewResources().get(0).getResourceSize() == 0 ? View.GONE : View.VISIBLE);
        tv_file_size.setText(FileUtils.formatFileSize(bean.getViewResources().get(0).getResourceSize()));
        rl_file.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list and URL are checked again at click time; if either is missing, a "数据错误"
                // toast appears instead of navigating.
                if (JListKit.isEmpty(bean.getViewResources()) || TextUtils.isEmpty(bean.getViewResources().get(0).getResourceUrl())) {
                    ToastUtils.showToast(mContext, "数据错误");
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isFile", true);
                    // The file is opened in BannerActivity_, with isFile set to true and the URL
                    // passed as "banner_url".
                    bundle.putString("banner_url", bean.getViewResources().get(0).getResourceUrl());
                    ActTo.toAct(mContext, BannerActivity_.class, bundle);
                }

            }
        });
    }


    @Override
    @Click(R.id.bt_submit)
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()){
            case R.id.bt_submit:
                // The presenter reads the answer through getErrorQuesBean and calls submitSuccess
                // when it succeeds.
                mPresenter.submitResult();
                break;
        }
    }

    @Override
    public ErrorQuesBean getErrorQuesBean() {
        return bean;
    }

    @Override
    public void submitSuccess() {
        Bundle bundle=new Bundle();
        bundle.putSerializable("bean",bean);
        ActTo.toAct(mContext, ErrorRedoMarkActivity_.class,bundle);
        // The screen finishes so that going back from the marking screen does not return to a
        // question already submitted.
        finish();
    }
}
