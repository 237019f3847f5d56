/*
 * One page node: an id, a picture address and the questions on that page as ResourcesQuestion
 * beans. OneStudentAllQuestionsResponse holds a list of these, and each question in turn holds the
 * student's MyAnswer.
 */
package com.zenmevan.entity.wrongbook;

import java.util.List;

/**
 * A page (picture) of an assignment with its questions.
 */
public class Resources {

    private String id;

    private String url;

    private List<ResourcesQuestion> questions;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public List<ResourcesQuestion> getQuestions() {
        return questions;
    }

    public void setQuestions(List<ResourcesQuestion> questions) {
        this.questions = questions;
    }
}
