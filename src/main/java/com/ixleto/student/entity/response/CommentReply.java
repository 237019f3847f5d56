/*
 * Pairs a display name with one ReplyList reference that holds the reply content.
 */
package com.ixleto.student.entity.response;

import com.ixleto.student.ui.me.entity.ReplyList;

/**
 *  抢先评论
 */
public class CommentReply  {


    private String name;//名称
    /**
     * Null until setReplyList is called; the getter returns the stored reference as it is.
     */
    private ReplyList replyList;//回复内容

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ReplyList getReplyList() {
        return replyList;
    }

    public void setReplyList(ReplyList replyList) {
        this.replyList = replyList;
    }
}
