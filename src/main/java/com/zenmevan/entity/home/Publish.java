/*
 * A mutable row in which every field is a string, including type, time, state and commentNumber,
 * so callers parse or compare them as text. It is Serializable, so a whole row can be passed in an
 * Intent or Bundle extra.
 */
package com.zenmevan.entity.home;

import java.io.Serializable;

/**
 * A row of the older home's newest list: an exam (type "2") or a homework, with its teacher, times,
 * state ("7": grades published), comment count and the exam's topic.
 */
public class Publish implements Serializable {

    private String id;
    private String name;
    /**
     * Text, so the exam check is a string comparison with "2", not a number comparison.
     */
    private String type;
    /**
     * time and releaseTime are both text; nothing here checks their format or their order.
     */
    private String time;
    private String releaseTime;
    private String state;
    /**
     * A count held as text: it must be parsed before any arithmetic, and Integer.parseInt throws
     * on null or non-digits.
     */
    private String commentNumber;
    /**
     * The row's own tenant id, held apart from the logged-in user's.
     */
    private String tenantId;
    private String baseCourseName;
    private String from_name;
    private String topicId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getReleaseTime() {
        return releaseTime;
    }

    public void setReleaseTime(String releaseTime) {
        this.releaseTime = releaseTime;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getCommentNumber() {
        return commentNumber;
    }

    public void setCommentNumber(String commentNumber) {
        this.commentNumber = commentNumber;
    }

    public String getTenantId() {
        return tenantId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public String getBaseCourseName() {
        return baseCourseName;
    }

    public void setBaseCourseName(String baseCourseName) {
        this.baseCourseName = baseCourseName;
    }

    public String getFrom_name() {
        return from_name;
    }

    public void setFrom_name(String from_name) {
        this.from_name = from_name;
    }

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }
}
