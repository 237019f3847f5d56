/*
 * A mutable holder for the group id and its page list. resources stays null when no pages were
 * set, which readers must tell apart from an empty list.
 */
package com.zenmevan.entity.wrongbook;

import java.util.List;

/**
 * A practice group of wrong questions: its id, and (when asked) its pages.
 */
public class GroupErrorQuestionsResponse {

    private String question_error_group_id;

    private List<GroupErrorResources> resources;

    public String getQuestion_error_group_id() {
        return question_error_group_id;
    }

    public void setQuestion_error_group_id(String question_error_group_id) {
        this.question_error_group_id = question_error_group_id;
    }

    public List<GroupErrorResources> getResources() {
        return resources;
    }

    public void setResources(List<GroupErrorResources> resources) {
        this.resources = resources;
    }
}
