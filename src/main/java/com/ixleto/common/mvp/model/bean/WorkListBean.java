/*
 * Bean for one homework task with getters and setters only. It runs no checks, so state and the
 * times are stored exactly as received.
 */
package com.ixleto.common.mvp.model.bean;

/**
 * A task in the homework list. Times are milliseconds; state: 1 not started, 2 in progress, 3 submitted, 4 marked, 5 closed, 6 done.
 */
public class WorkListBean extends BaseBean {

    private String id;
    private String name;
    private String subjectId;
    private String subjectName;
    /**
     * A long so millisecond timestamps fit; if never set, it stays 0.
     */
    private long publishTime;
    private long startTime;
    /**
     * A value outside 1 to 6 is kept as it is; nothing here maps or rejects it.
     */
    private int state;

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

    public String getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public long getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(long publishTime) {
        this.publishTime = publishTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
