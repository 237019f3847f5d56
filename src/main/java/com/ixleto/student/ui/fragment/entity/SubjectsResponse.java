package com.ixleto.student.ui.fragment.entity;

import com.zenmevan.entity.IResponse;

import java.util.List;

public class SubjectsResponse implements IResponse {

    /**
     * No setter exists, so only reflection-based parsing can fill this list; it stays null
     * otherwise.
     */
    private List<Subjects> subjects;

    public List<Subjects> getSubjects() {
        return subjects;
    }
}
