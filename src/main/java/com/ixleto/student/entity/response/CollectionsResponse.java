package com.ixleto.student.entity.response;

import com.zenmevan.c.a_2;

import java.util.List;

/**
 * A page of the student's collected questions.
 */
public class CollectionsResponse extends a_2 {

    private List<Collection> rows;

    public List<Collection> getResults() {
        return rows;
    }
}
