/*
 * The resources list nests Resources, and each of those holds ResourcesQuestion entries, so one
 * parse of the answer fills the whole tree of pages and questions.
 */
package com.zenmevan.entity.wrongbook;

import java.util.List;

/**
 * An assignment's questions for a student: its name and its pages.
 */
public class OneStudentAllQuestionsResponse {

    private String name;

    private List<Resources> resources;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<Resources> getResources() {
        return resources;
    }

    public void setResources(List<Resources> resources) {
        this.resources = resources;
    }
}
