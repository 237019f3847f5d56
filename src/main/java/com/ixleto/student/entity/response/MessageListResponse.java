/*
 * A list response whose rows are MessageList items; rows stays null until set.
 */
package com.ixleto.student.entity.response;

import com.ixleto.student.entity.BaseListResponse;

import java.util.List;

public class MessageListResponse extends BaseListResponse {

    private List<MessageList> rows;

    public List<MessageList> getRows() {
        return rows;
    }

    public void setRows(List<MessageList> rows) {
        this.rows = rows;
    }
}
