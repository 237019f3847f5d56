/*
 * Keeps both flags as text, so callers compare against "true" and "false" rather than reading
 * booleans; null equals neither value.
 */
package com.zenmevan.entity;

/**
 * Whether the school shows the exams' comments and their counts ("true"/"false").
 */
public class HomeCommentBean {

    private String showComment;
    private String showCommentNumber;

    public String getShowComment() {
        return showComment;
    }

    public void setShowComment(String showComment) {
        this.showComment = showComment;
    }

    public String getShowCommentNumber() {
        return showCommentNumber;
    }

    public void setShowCommentNumber(String showCommentNumber) {
        this.showCommentNumber = showCommentNumber;
    }
}
