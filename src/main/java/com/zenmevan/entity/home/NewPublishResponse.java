/*
 * Three lists of the same row type side by side. Each list starts null and stays null unless it is
 * set, so readers check each one before use.
 */
package com.zenmevan.entity.home;

import com.zenmevan.entity.IResponse;

import java.util.List;

/**
 * The older home's newest homework and exams (data: the exams of the exam-only list).
 */
public class NewPublishResponse implements IResponse {

    private List<Publish> assignments;
    private List<Publish> exams;
    /**
     * Kept apart from exams even though both hold exam rows.
     */
    private List<Publish> data;

    public List<Publish> getAssignments() {
        return assignments;
    }

    public void setAssignments(List<Publish> assignments) {
        this.assignments = assignments;
    }

    public List<Publish> getExams() {
        return exams;
    }

    public void setExams(List<Publish> exams) {
        this.exams = exams;
    }

    public List<Publish> getData() {
        return data;
    }

    public void setData(List<Publish> data) {
        this.data = data;
    }
}
