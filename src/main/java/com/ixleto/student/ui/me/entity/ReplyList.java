/*
 * Holds one reply's values, all of them text, set through setters and read back through getters.
 * It does no checking or conversion. The creation time is kept exactly as received.
 */
package com.ixleto.student.ui.me.entity;

/**
 * One reply to a teacher's comment: who wrote it (category "1" a student, with the class; else a
 * teacher), when, and what.
 */
public class ReplyList {

    /**
     * Starts as an empty string rather than null, so a reply that never had it set returns "". A
     * later set may still store null.
     */
    private String portraitPath = "";
    private String name;
    /**
     * Also starts as "", so a comparison of the category against "1" on a fresh instance is simply
     * false.
     */
    private String category = "";
    private String className;
    /**
     * Kept as received text, and nothing here parses or formats it.
     */
    private String createdtime;
    private String content;

    public String getPortraitPath() {
        return portraitPath;
    }

    public void setPortraitPath(String portraitPath) {
        this.portraitPath = portraitPath;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getCreatedtime() {
        return createdtime;
    }

    public void setCreatedtime(String createdtime) {
        this.createdtime = createdtime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
