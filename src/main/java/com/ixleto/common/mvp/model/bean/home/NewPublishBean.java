/*
 * Serializable record of a published exam: its type, level and status, a topic link, a cover, and
 * nested counts. It only stores what it is given.
 */
package com.ixleto.common.mvp.model.bean.home;

import java.io.Serializable;

/**
 * The newest published exam of the student's class; examStatus 7 = grades published.
 */
public class NewPublishBean implements Serializable {

    private String examId;
    private String examName;
    private String examType;
    private String level;
    /**
     * Defaults to 0 when unset, which never matches the published-grades value 7.
     */
    private int examStatus;
    private String topicId;
    private String cover;
    /**
     * May be null, and the counts inside are strings, so they must be parsed before any
     * arithmetic.
     */
    private OperationDTO operationDTO;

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

    public String getExamType() {
        return examType;
    }

    public void setExamType(String examType) {
        this.examType = examType;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public int getExamStatus() {
        return examStatus;
    }

    public void setExamStatus(int examStatus) {
        this.examStatus = examStatus;
    }

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public OperationDTO getOperationDTO() {
        return operationDTO;
    }

    public void setOperationDTO(OperationDTO operationDTO) {
        this.operationDTO = operationDTO;
    }
}
