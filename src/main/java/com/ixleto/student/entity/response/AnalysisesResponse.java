/*
 * A list response whose rows are AnalysisInner items, not the Analysises type from this package;
 * it adds only rows to what BaseListResponse carries.
 */
package com.ixleto.student.entity.response;

import com.ixleto.student.entity.BaseListResponse;

import java.util.List;

/**
 * 答疑集合
 */
public class AnalysisesResponse extends BaseListResponse {
    private List<AnalysisInner> rows;

    public List<AnalysisInner> getRows() {
        return rows;
    }

    public void setRows(List<AnalysisInner> rows) {
        this.rows = rows;
    }
}
