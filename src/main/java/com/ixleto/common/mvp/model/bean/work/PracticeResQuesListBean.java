/*
 * Links one material's pictures to the questions asked about it; PracticeInfoBean holds a list of
 * these groups.
 */
package com.ixleto.common.mvp.model.bean.work;

import com.ixleto.common.mvp.model.bean.BaseBean;

import java.util.List;

/**
 * A group of questions on one material: its resources (pictures) and questions.
 */
public class PracticeResQuesListBean extends BaseBean {

    private List<PracticeResBean> resources;
    /**
     * Either list is null until set; nothing here fills in an empty default.
     */
    private List<PracticeQuesListBean> questions;

    public List<PracticeResBean> getResources() {
        return resources;
    }

    public void setResources(List<PracticeResBean> resources) {
        this.resources = resources;
    }

    public List<PracticeQuesListBean> getQuestions() {
        return questions;
    }

    public void setQuestions(List<PracticeQuesListBean> questions) {
        this.questions = questions;
    }
}
