package com.ixleto.student.entity.response;

import com.ixleto.student.ui.me.entity.ReplyList;
import com.zenmevan.c.a_2;

import java.util.List;

public class ReplyListResponse extends a_2 {


    /**
     * The stored list is returned directly and is null until set.
     */
    private List<ReplyList> rows;

    public List<ReplyList> getRows() {
        return rows;
    }

    public void setRows(List<ReplyList> rows) {
        this.rows = rows;
    }
}
