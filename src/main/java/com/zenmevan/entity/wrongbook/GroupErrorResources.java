/*
 * A mutable page record: an id, a kind in catagory, a url and the page's questions. All fields
 * start null.
 */
package com.zenmevan.entity.wrongbook;

import java.util.List;

/**
 * One page of a practice group: a picture (catagory "0") or text, with its questions.
 */
public class GroupErrorResources {

    private String id;

    /**
     * A string, so the picture check is against "0" as text, not the number 0.
     */
    private String catagory;

    /**
     * Nothing here clears url on text pages, so it holds whatever was set.
     */
    private String url;

    private List<GroupErrorResourcesQuestion> questions;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCatagory() {
        return catagory;
    }

    public void setCatagory(String catagory) {
        this.catagory = catagory;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public List<GroupErrorResourcesQuestion> getQuestions() {
        return questions;
    }

    public void setQuestions(List<GroupErrorResourcesQuestion> questions) {
        this.questions = questions;
    }
}
