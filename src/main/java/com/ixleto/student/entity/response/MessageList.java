/*
 * A comment row as read from JSON. goodcount and up are the only fields with setters, so they are
 * the only values a screen can change in place after loading. The others are fixed once parsed.
 */
package com.ixleto.student.entity.response;

/**
 * A teacher's comment on the student's exam, as the message list shows it.
 */
public class MessageList {

    private String commentid;
    private String teachername;
    private String subjectname;
    private String examname;
    private String content;
    private String createdtime;
    private String portraitPath;
    /**
     * The counts are ints, so an absent key reads 0, while the string fields read null.
     */
    private int replyCount;
    private int goodcount;
    /**
     * Held as text; nothing here limits which values it takes.
     */
    private String up;

    public String getCommentid() {
        return commentid;
    }

    public String getTeachername() {
        return teachername;
    }

    public String getSubjectname() {
        return subjectname;
    }

    public String getExamname() {
        return examname;
    }

    public String getContent() {
        return content;
    }

    public String getCreatedtime() {
        return createdtime;
    }

    public String getPortraitPath() {
        return portraitPath;
    }

    public int getReplyCount() {
        return replyCount;
    }

    public int getGoodcount() {
        return goodcount;
    }

    public void setGoodcount(int goodcount) {
        this.goodcount = goodcount;
    }

    public String getUp() {
        return up;
    }

    public void setUp(String up) {
        this.up = up;
    }
}
