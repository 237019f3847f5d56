/*
 * Shows how one objective question from the error collection was marked, taking everything from
 * the ErrorQuesBean passed in as the "bean" extra. After the views are bound, init prepares the
 * inflater and image loader, then initViewData fills the source, knowledge points, ratio, the
 * student's and the standard answers, and a right-or-wrong icon. The question body appears in one
 * of three ways, picked from viewResources: a column of images, one attachment row, or the HTML
 * question trunk. Both the attachment row and the check button open BannerActivity_, with the file
 * URL or with an analysis URL built from the question id.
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

import cn.belmeria.android.base.imageloader.ImageLoader;
import cn.belmeria.android.base.net.ApiConstants;
import cn.belmeria.android.base.utils.TokenPreUtil;

import com.ixleto.common.mvp.model.bean.ChoiceAnsBean;
import com.ixleto.common.ui.BaseNewActivity;
import com.ixleto.common.ui.activity.BannerActivity_;
import com.ixleto.common.utils.ActTo;
import com.ixleto.common.utils.FileUtils;
import com.ixleto.common.utils.HtmlUtils;
import com.ixleto.common.utils.JListKit;
import com.ixleto.common.utils.QuestionTypeUtils;
import com.ixleto.common.utils.StringUtils;
import com.ixleto.common.utils.ToastUtils;
import com.ixleto.student.R;
import com.ixleto.student.mvp.model.bean.ErrorQuesBean;
import com.ixleto.student.mvp.model.bean.ViewResourcesBean;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_mark_error_redo)
public class ErrorRedoMarkActivity extends BaseNewActivity {

    @ViewById(R.id.tv_knowledge_point)
    TextView tv_knowledge_point;
    @ViewById(R.id.ll_pic)
    LinearLayout ll_pic;
    @ViewById(R.id.rl_file)
    RelativeLayout rl_file;
    @ViewById(R.id.iv_file_type)
    ImageView iv_file_type;
    @ViewById(R.id.tv_file_name)
    TextView tv_file_name;
    @ViewById(R.id.tv_file_size)
    TextView tv_file_size;
    @ViewById(R.id.tv_from)
    TextView tv_from;
    @ViewById(R.id.tv_ratio)
    TextView tv_ratio;
    @ViewById(R.id.tv_content)
    TextView tv_content;
    @ViewById(R.id.tv_myanswer)
    TextView tv_myanswer;
    @ViewById(R.id.tv_standeredanswer)
    TextView tv_standeredanswer;
    @ViewById(R.id.tv_quesnum)
    TextView tv_quesnum;
    @ViewById(R.id.iv_state)
    ImageView iv_state;
    @Extra("bean")
    ErrorQuesBean bean;
    @ViewById(R.id.bt_check)
    Button bt_check;

    ImageLoader mImageLoader;
    LayoutInflater inflater;

    @AfterViews
    void init() {
        // The inflater and image loader must be set before initViewData, because setPicData uses
        // both.
        inflater = LayoutInflater.from(mContext);
        mImageLoader = mApplication.getAppComponent().imageLoader();
        initToolbar();
        setTitle("客观题批改", true, false);
        initViewData();
    }

    /**
     * Only the first resource decides the layout. If its URL counts as a picture, every resource
     * is drawn as an image; otherwise the first one alone is shown as a file. Modes 2, 3 and 1 go
     * to getShowQuesNo for pictures, file and plain text.
     */
    private void initViewData() {
        tv_from.setText(bean.getActivityName());
        tv_knowledge_point.setText(QuestionTypeUtils.getShowPointListName(mContext, bean.getPointNames()));
        tv_ratio.setText(QuestionTypeUtils.getRadioShowStr(bean.getRadio()));
        tv_myanswer.setText("我的答案：" + getChoiceSelectStr());
        tv_standeredanswer.setText("标准答案：" + bean.getStandardAnswer());
        // Only resultType 1 gets the "right" icon; any other value, 0 included, gets the error
        // icon.
        if (bean.getResultType() == 1) {
            iv_state.setBackgroundResource(R.mipmap.ic_analysis_right_red);
        } else {
            iv_state.setBackgroundResource(R.mipmap.icon_mark_error);
        }
        if (!JListKit.isEmpty(bean.getViewResources())) {
            // If the list starts with an image and later holds a file, the file is still inflated
            // as an image item.
            if (StringUtils.isPicUrl(bean.getViewResources().get(0).getResourceUrl())) {//数据是图片
                tv_quesnum.setText(QuestionTypeUtils.getShowQuesNo(2, bean.getQuestionNo(), bean.getQuestionType()));
                setPicData();
            } else {//数据是文件
                rl_file.setVisibility(View.VISIBLE);
                tv_quesnum.setText(QuestionTypeUtils.getShowQuesNo(3, bean.getQuestionNo(), bean.getQuestionType()));
                setFileData();
            }
        } else {//无数据
            tv_quesnum.setText(QuestionTypeUtils.getShowQuesNo(1, bean.getQuestionNo(), bean.getQuestionType()));
            HtmlUtils.loadHtml(tv_content, bean.getQuestionTrunk());
            tv_content.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Joins the value of each checked choice in list order with no separator. With A unchecked and
     * B and C checked it returns "BC"; with nothing checked it returns "", so the label shows only
     * its prefix.
     */
    public String getChoiceSelectStr() {
        StringBuilder sb = new StringBuilder();
        for (ChoiceAnsBean bea : bean.getChoiceList()) {
            if (bea.isChecked()) {
                sb.append(bea.getValue());
            }
        }
        return sb.toString();
    }

    private void setPicData() {
        // Clearing first means a second call rebuilds the images instead of appending copies.
        ll_pic.removeAllViews();
        ll_pic.setVisibility(View.VISIBLE);
        for (ViewResourcesBean bea : bean.getViewResources()) {
            // One item view is inflated for each resource, with no parent, and they are added in
            // list order.
            View itemview = inflater.inflate(R.layout.item_error_resource_pic, null);
            ImageView iv_wrong = (ImageView) itemview.findViewById(R.id.iv_wrong);
            // The stored resource URL is turned into a full OSS address by TokenPreUtil; the
            // default photo drawable is the placeholder.
            mImageLoader.displayImage(TokenPreUtil.getOssUrl(mContext, bea.getResourceUrl()),R.drawable.icon_default_photo, iv_wrong);
            ll_pic.addView(itemview);
        }
    }

    private void setFileData() {
        // A blank resource name falls back to the generic attachment label.
        tv_file_name.setText(TextUtils.isEmpty(bean.getViewResources().get(0).getResourceName()) ? "附件" : bean.getViewResources().get(0).getResourceName());
        // A size of 0 hides the size text; the formatted text is still set either way.
        tv_file_size.setVisibility((bean.getViewResources().get(0).getResourceSize() == 0) ? View.GONE : View.VISIBLE);
        tv_file_size.setText(FileUtils.formatFileSize(bean.getViewResources().get(0).getResourceSize()));
        rl_file.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//查看附件
                // The list and URL are checked again at click time; an empty URL shows an error
                // toast instead of opening anything.
                if (JListKit.isEmpty(bean.getViewResources()) || TextUtils.isEmpty(bean.getViewResources().get(0).getResourceUrl())) {
                    ToastUtils.showToast(mContext, "数据错误");
                    return;
                }
                Bundle bundle = new Bundle();
                // The isFile flag travels with the URL under "banner_url", keys read by
                // BannerActivity_.
                bundle.putBoolean("isFile", true);
                bundle.putString("banner_url", bean.getViewResources().get(0).getResourceUrl());
                ActTo.toAct(mContext, BannerActivity_.class, bundle);
            }
        });
    }


    @Override
    @Click({R.id.bt_check})
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.bt_check:
                Bundle bundle = new Bundle();
                // The analysis page address is the ANALYSIS_URL constant with the question id
                // appended.
                bundle.putString("banner_url", ApiConstants.ANALYSIS_URL + bean.getQuestionId());
                ActTo.toAct(mContext, BannerActivity_.class, bundle);
                break;
        }
    }

}
