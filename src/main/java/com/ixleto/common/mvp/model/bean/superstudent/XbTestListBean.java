/*
 * Serializable row for one past exam, with its time kept as text and a flag for whether this
 * student was a top student in it.
 */
package com.ixleto.common.mvp.model.bean.superstudent;

import java.io.Serializable;

/**
 * A past exam with a super-student topic.
 */
public class XbTestListBean implements Serializable {

    private String examId;
    private String examName;
    /**
     * A string rather than a timestamp, so it is not parsed or reformatted here.
     */
    private String examTime;
    private boolean isXbsStudent;

    public String getExamId() {
        return examId;
    }

    public void setExamId(String examId) {
        this.examId = examId;
    }

    public String getExamName() {
        return examName;
    }

    public void setExamName(String examName) {
        this.examName = examName;
    }

    public String getExamTime() {
        return examTime;
    }

    public void setExamTime(String examTime) {
        this.examTime = examTime;
    }

    /**
     * The isIs getter and setIs setter give a bean property named isXbsStudent, matching the
     * field.
     */
    public boolean isIsXbsStudent() {
        return isXbsStudent;
    }

    public void setIsXbsStudent(boolean isXbsStudent) {
        this.isXbsStudent = isXbsStudent;
    }
}
