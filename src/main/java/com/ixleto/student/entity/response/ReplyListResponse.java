/*
 * A list response whose rows are ReplyList items, the same type that CommentReply holds as a
 * single value.
 */
package com.ixleto.student.entity.response;

import com.ixleto.student.ui.me.entity.ReplyList;
import com.ixleto.student.entity.BaseListResponse;

import java.util.List;

public class ReplyListResponse extends BaseListResponse {


    private List<ReplyList> rows;

    public List<ReplyList> getRows() {
        return rows;
    }

    public void setRows(List<ReplyList> rows) {
        this.rows = rows;
    }
}
