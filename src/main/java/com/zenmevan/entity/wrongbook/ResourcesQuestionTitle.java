/*
 * Pairs a question number with the id of the page it sits on, so one tab can lead back to a
 * Resources page and its question.
 */
package com.zenmevan.entity.wrongbook;

/**
 * A tab over a page's questions ("第3题").
 */
public class ResourcesQuestionTitle {

    private String question_no;

    private String resourceid;

    public String getQuestion_no() {
        return question_no;
    }

    public void setQuestion_no(String question_no) {
        this.question_no = question_no;
    }

    public String getResourceid() {
        return resourceid;
    }

    public void setResourceid(String resourceid) {
        this.resourceid = resourceid;
    }
}
