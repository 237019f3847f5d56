/*
 * Holds three counts, shared by topics and exams, as strings; nothing here parses or validates
 * them.
 */
package com.ixleto.common.mvp.model.bean.home;

import java.io.Serializable;

/**
 * The counts of a topic or exam (as the server sends them, as text).
 */
public class OperationDTO implements Serializable {

    /**
     * Integer.parseInt throws on a null or non-numeric value, so callers that do arithmetic must
     * guard each count.
     */
    private String shareNumber;
    private String commentNumber;
    private String praiseNumber;

    public String getShareNumber() {
        return shareNumber;
    }

    public void setShareNumber(String shareNumber) {
        this.shareNumber = shareNumber;
    }

    public String getCommentNumber() {
        return commentNumber;
    }

    public void setCommentNumber(String commentNumber) {
        this.commentNumber = commentNumber;
    }

    public String getPraiseNumber() {
        return praiseNumber;
    }

    public void setPraiseNumber(String praiseNumber) {
        this.praiseNumber = praiseNumber;
    }
}
