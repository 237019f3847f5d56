/*
 * Response body for a reply list: the base response fields plus a rows list of ReplyList entries.
 */
package com.ixleto.student.ui.me.entity;

import com.zenmevan.base.BaseResponseParams;

import java.util.List;

public class ReplyListResponse extends BaseResponseParams {
    private List<ReplyList> rows;

    public List<ReplyList> getRows() {
        return rows;
    }

    public void setRows(List<ReplyList> rows) {
        this.rows = rows;
    }
}
