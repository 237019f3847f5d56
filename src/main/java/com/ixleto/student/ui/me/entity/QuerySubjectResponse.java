/*
 * Response body for question queries, pairing the base response fields with a rows list of
 * QureySubjectName items, each holding one question together with its options.
 */
package com.ixleto.student.ui.me.entity;

import com.zenmevan.base.BaseResponseParams;
import com.zenmevan.entity.IResponse;

import java.util.List;

public class QuerySubjectResponse extends BaseResponseParams implements IResponse {

    private List<QureySubjectName> rows;

    public List<QureySubjectName> getRows() {
        return rows;
    }

    public void setRows(List<QureySubjectName> rows) {
        this.rows = rows;
    }
}
