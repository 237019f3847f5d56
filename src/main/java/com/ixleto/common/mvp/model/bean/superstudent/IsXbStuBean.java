/*
 * Serializable answer that holds a top-student flag together with the exam and topic it refers to.
 */
package com.ixleto.common.mvp.model.bean.superstudent;

import java.io.Serializable;

/**
 * Whether the student became a top student (学霸) in an exam, and which one.
 */
public class IsXbStuBean implements Serializable {

    /**
     * False by default, so an answer without the flag reads as not a top student.
     */
    private boolean isXbsStudent;
    private String examId;
    private String examName;
    private String topicId;

    /**
     * The getter isIsXbsStudent and the setter setIsXbsStudent give a bean property named
     * isXbsStudent, the same as the field, so a JSON key of that name maps onto it.
     */
    public boolean isIsXbsStudent() {
        return isXbsStudent;
    }

    public void setIsXbsStudent(boolean isXbsStudent) {
        this.isXbsStudent = isXbsStudent;
    }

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

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }
}
