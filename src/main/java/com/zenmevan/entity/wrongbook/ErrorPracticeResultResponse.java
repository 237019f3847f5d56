/*
 * Reuses WorkAnalysisQuestion as its row type. The list is null until set, so readers check it
 * before iterating.
 */
package com.zenmevan.entity.wrongbook;

import java.util.List;

/**
 * A finished practice group's questions with the student's answers.
 */
public class ErrorPracticeResultResponse {

    private List<WorkAnalysisQuestion> questions;

    public List<WorkAnalysisQuestion> getQuestions() {
        return questions;
    }

    public void setQuestions(List<WorkAnalysisQuestion> questions) {
        this.questions = questions;
    }
}
