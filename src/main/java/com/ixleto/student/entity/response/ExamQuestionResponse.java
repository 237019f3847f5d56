/*
 * items holds only this page. totalcount counts every question and reads 0 when absent, so items
 * can be shorter than it.
 */
package com.ixleto.student.entity.response;

import com.ixleto.student.entity.BaseResponse;

import java.util.List;

/**
 * One page of an exam's questions for a course, with the count of all of them.
 */
public class ExamQuestionResponse extends BaseResponse {

    private List<ExamQuestions> items;
    private int totalcount;

    public List<ExamQuestions> getItems() {
        return items;
    }

    public void setItems(List<ExamQuestions> items) {
        this.items = items;
    }

    public int getTotalcount() {
        return totalcount;
    }

    public void setTotalcount(int totalcount) {
        this.totalcount = totalcount;
    }
}
