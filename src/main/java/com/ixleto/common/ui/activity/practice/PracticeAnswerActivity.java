/*
 * Loads one task's questions for the logged-in student and shows each one as a block of text with
 * its number, the student's answer and the standard answer. init sets up the toolbar and status
 * layout, then calls readData. readData requests the task by the id of the "bean" extra through
 * the app's shared HTTP helper. It parses the reply and passes it through
 * DataProvider.getPracticeInfoBean, and rows turns the result into strings for a plain
 * ArrayAdapter. An empty result or a failure is shown in the status layout instead of the list.
 */
package com.ixleto.common.ui.activity.practice;

import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import cn.belmeria.android.base.di.component.AppComponent;
import cn.belmeria.android.base.net.ApiConstants;
import cn.belmeria.android.base.net.ApiHelper;

import com.alibaba.fastjson.JSON;
import com.ixleto.common.R;
import com.ixleto.common.mvp.model.DataProvider;
import com.ixleto.common.mvp.model.bean.WorkListBean;
import com.ixleto.common.mvp.model.bean.work.PracticeInfoBean;
import com.ixleto.common.mvp.model.bean.work.PracticeQuesListBean;
import com.ixleto.common.mvp.model.bean.work.PracticeResQuesListBean;
import com.ixleto.common.ui.BaseLoadDataActivity;
import com.ixleto.common.utils.AccountInfoUtil;
import com.ixleto.common.utils.JListKit;
import com.ixleto.common.utils.QuestionTypeUtils;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.xutils.http.RequestParams;

/**
 * Answers of a task that is no longer being done (extra "bean"): each question with the student's
 * answer and the standard one, read from the task's questions as the server gives them to this
 * student.
 */
@EActivity(R.layout.activity_practice_answer)
public class PracticeAnswerActivity extends BaseLoadDataActivity<Object> {

    /**
     * Endpoint under the TEACHING_HDKT base that returns the task's questions together with this
     * student's answers.
     */
    private static final String GET_PRACTICE = ApiConstants.TEACHING_HDKT
            + "api/teacher_practice_activity/get_practice_subjectives";

    @ViewById(R.id.lv_answer)
    ListView lv_answer;

    @Extra("bean")
    WorkListBean bean;

    @AfterViews
    void init() {
        initToolbar();
        setTitle("答案与解析", true, false);
        initStatusLayout();
        readData();
    }

    /**
     * Nothing to inject here; readData reaches the HTTP helper through mApplication instead.
     */
    @Override
    public void setupActivityComponent(AppComponent appComponent) {
    }

    @Override
    public void readData() {
        showLoading();
        RequestParams params = new RequestParams(GET_PRACTICE);
        params.addParameter("activityId", bean.getId());
        params.addParameter("studentId", AccountInfoUtil.getAccountInfoBean(mContext).getUserSimpleDTO().getId());
        // false asks for every question of the task, not only the subjective ones.
        params.addParameter("onlySubjective", false);
        mApplication.getAppComponent().httpRequestHelper().getData(params, false, new ApiHelper.ApiCallback() {
            @Override
            public void onRequestSuccess(String data) {
                PracticeInfoBean info = DataProvider.getPracticeInfoBean(JSON.parseObject(data, PracticeInfoBean.class));
                // A null result or a task without question groups shows the no-data state, and the
                // list is then never given an adapter.
                if (info == null || JListKit.isEmpty(info.getQuestions())) {
                    showNoData("没有题目");
                    return;
                }
                showLoadSuccess();
                // An ArrayAdapter given only a layout id needs that layout to be a single
                // TextView; each string from rows fills one row.
                lv_answer.setAdapter(new ArrayAdapter<>(mContext, R.layout.item_practice_answer, rows(info)));
            }

            @Override
            public void onRequestFailed(int code, String msg) {
                showLoadFail(msg);
            }

            @Override
            public void onRefreshTokenSuccess() {
            }
        });
    }

    /**
     * Flattens the groups into one list in their given order: every question of the first group,
     * then those of the next, and so on.
     */
    private List<String> rows(PracticeInfoBean info) {
        List<String> rows = new ArrayList<>();
        for (PracticeResQuesListBean group : info.getQuestions()) {
            for (PracticeQuesListBean ques : group.getQuestions()) {
                // Types 1 and 2 take the student's answer from the marked choices; every other
                // type uses the typed answer text.
                String mine = ques.getQuestionType() == 1 || ques.getQuestionType() == 2
                        ? QuestionTypeUtils.getChoiceSelectStr(ques.getChoiceList()) : ques.getStudentAnswer();
                StringBuilder row = new StringBuilder(QuestionTypeUtils.getShowQuesNo(1, ques.getQuestionNo(), ques.getQuestionType()));
                // An empty answer reads 未作答, so a question with neither answer becomes
                // "<number>\n我的答案：未作答\n标准答案：无".
                row.append("\n我的答案：").append(TextUtils.isEmpty(mine) ? "未作答" : mine);
                if (!TextUtils.isEmpty(ques.getAnswerResourceUrl())) {
                    // Only marks that the student also sent a picture; the picture itself is not
                    // shown in the row.
                    row.append("（附图）");
                }
                row.append("\n标准答案：").append(TextUtils.isEmpty(ques.getStandardAnswer()) ? "无" : ques.getStandardAnswer());
                rows.add(row.toString());
            }
        }
        return rows;
    }
}
