/*
 * Wraps the list of WorkAnalysisQuestion beans for one page; the list is null until set, so a
 * reader may meet null as well as an empty list.
 */
package com.zenmevan.entity.wrongbook;

import java.util.List;

/**
 * One page of an assignment's questions.
 */
public class WorkAnalysisResponse {

    private List<WorkAnalysisQuestion> workAnalysisQuestions;

    public List<WorkAnalysisQuestion> getWorkAnalysisQuestions() {
        return workAnalysisQuestions;
    }

    public void setWorkAnalysisQuestions(List<WorkAnalysisQuestion> workAnalysisQuestions) {
        this.workAnalysisQuestions = workAnalysisQuestions;
    }
}
