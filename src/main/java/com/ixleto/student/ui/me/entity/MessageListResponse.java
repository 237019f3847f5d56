/*
 * Response body for a message list: the base response fields plus a rows list of MessageList
 * entries, held by reference and replaced whole by setRows.
 */
package com.ixleto.student.ui.me.entity;

import com.ixleto.student.entity.response.MessageList;
import com.zenmevan.base.BaseResponseParams;

import java.util.List;

public class MessageListResponse extends BaseResponseParams {
    private List<MessageList> rows;

    public List<MessageList> getRows() {
        return rows;
    }

    public void setRows(List<MessageList> rows) {
        this.rows = rows;
    }
}
