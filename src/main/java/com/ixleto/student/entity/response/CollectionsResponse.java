/*
 * The JSON key is rows, but the getter is getResults. It returns null when rows is missing.
 */
package com.ixleto.student.entity.response;

import com.ixleto.student.entity.BaseListResponse;

import java.util.List;

/**
 * A page of the student's collected questions.
 */
public class CollectionsResponse extends BaseListResponse {

    private List<Collection> rows;

    public List<Collection> getResults() {
        return rows;
    }
}
