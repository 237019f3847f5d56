/*
 * Response model that carries a list of Subjects. The whole list is read or replaced through the
 * getter and setter, and it is null until set.
 */
package com.ixleto.student.ui.fragment.entity;

import com.zenmevan.entity.IResponse;

import java.util.List;

public class SubjectsResponse implements IResponse {

    private List<Subjects> subjects;

    public List<Subjects> getSubjects() {
        return subjects;
    }

    public void setSubjects(List<Subjects> subjects) {
        this.subjects = subjects;
    }
}
