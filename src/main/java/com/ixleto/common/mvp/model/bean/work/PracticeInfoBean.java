/*
 * Top of a task's question data: an ordered list of material groups, each holding its pictures and
 * the questions asked on them.
 */
package com.ixleto.common.mvp.model.bean.work;

import com.ixleto.common.mvp.model.bean.BaseBean;

import java.util.List;

/**
 * A task's questions, in groups (each with its material).
 */
public class PracticeInfoBean extends BaseBean {

    private List<PracticeResQuesListBean> questions;

    public List<PracticeResQuesListBean> getQuestions() {
        return questions;
    }

    public void setQuestions(List<PracticeResQuesListBean> questions) {
        this.questions = questions;
    }
}
