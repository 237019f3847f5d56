/*
 * Carries one practice group's error questions under errorQuestionInfoDTOS, named as the JSON key.
 * The list is stored and returned as is, without copying.
 */
package com.ixleto.student.mvp.model.bean;

import com.ixleto.common.mvp.model.bean.BaseBean;

import java.util.List;

/**
 * A group of error questions to practise together.
 */
public class GroupExercisesBean extends BaseBean {

    private List<ErrorQuesBean> errorQuestionInfoDTOS;

    public List<ErrorQuesBean> getErrorQuestionInfoDTOS() {
        return errorQuestionInfoDTOS;
    }

    public void setErrorQuestionInfoDTOS(List<ErrorQuesBean> errorQuestionInfoDTOS) {
        this.errorQuestionInfoDTOS = errorQuestionInfoDTOS;
    }
}
