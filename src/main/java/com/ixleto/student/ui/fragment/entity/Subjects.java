/*
 * A subject's id and name as a plain mutable bean with no checks; either field may be null.
 */
package com.ixleto.student.ui.fragment.entity;

/**
 * A subject of the student.
 */
public class Subjects {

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
