/*
 * Carries one consolidation-practice submission: a single error-group id plus a list of
 * per-question answers. One request therefore covers several questions.
 */
package com.ixleto.student.entity.request;

import com.zenmevan.entity.wrongbook.ErrorQuestionAnswer;

import java.util.List;

//巩固练习包含多道题目，对应巩固练习答案对象，使用list
public class SaveErrorPracticeRequest {
    private String question_error_group_id;
    /**
     * The getter returns this same list reference, not a copy, and the field is null until
     * setAnswers_json is called.
     */
    private List<ErrorQuestionAnswer> answers_json;

    public String getQuestion_error_group_id() {
        return question_error_group_id;
    }

    public void setQuestion_error_group_id(String question_error_group_id) {
        this.question_error_group_id = question_error_group_id;
    }

    public List<ErrorQuestionAnswer> getAnswers_json() {
        return answers_json;
    }

    public void setAnswers_json(List<ErrorQuestionAnswer> answers_json) {
        this.answers_json = answers_json;
    }
}
