/*
 * A course's id and name as a plain mutable bean; Exam holds its courses as a list of these.
 */
package com.ixleto.student.ui.home.entity;

/**
 * A course of an exam.
 */
public class Course {

    private String id;

    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
