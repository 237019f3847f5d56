/*
 * Holds a page of exams. Unlike the other answers it does not extend BaseResponse, so it has no
 * success flag.
 */
package com.ixleto.student.ui.home.entity;

import java.util.List;

/**
 * One page of the real-question exams.
 */
public class TrueQueryResponse {

    private List<Exam> exams;

    public List<Exam> getExams() {
        return exams;
    }

    public void setExams(List<Exam> exams) {
        this.exams = exams;
    }
}
