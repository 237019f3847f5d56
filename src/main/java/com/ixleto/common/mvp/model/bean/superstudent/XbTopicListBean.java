/*
 * Serializable record for one post. It holds who posted it and in which subject, the media file
 * with its kind, cover and length, when it was made, and the like and share counts along with this
 * user's own like and report flags. The class has no logic, so counts and flags change only
 * through the setters.
 */
package com.ixleto.common.mvp.model.bean.superstudent;

import java.io.Serializable;

/**
 * A super student's post: an audio (fileType 2) or video (3) clip, with its counts and whether this user liked or reported it.
 */
public class XbTopicListBean implements Serializable {

    private String id;
    private String studentId;
    private String studentName;
    private String headPortrait;
    private String subjectName;
    /**
     * No check is made, so values other than 2 and 3 are stored too, and an unset type reads 0.
     */
    private int fileType;
    private String url;
    private String cover;
    /**
     * The play length is an int; this class fixes no unit for it.
     */
    private int playTime;
    /**
     * Kept as text exactly as received, unlike the millisecond longs in WorkListBean.
     */
    private String createTime;
    /**
     * These counts are ints, unlike the string counts in OperationDTO, so they can be changed
     * directly, for example from 4 to 5 after a like.
     */
    private int praiseNumber;
    private int shareNumber;
    /**
     * The isIsPraise getter and setIsPraise setter give a bean property named isPraise, matching
     * the field; isReport follows the same pattern.
     */
    private boolean isPraise;
    private boolean isReport;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStudentId() {
        return studentId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public void setHeadPortrait(String headPortrait) {
        this.headPortrait = headPortrait;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public int getPlayTime() {
        return playTime;
    }

    public void setPlayTime(int playTime) {
        this.playTime = playTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getPraiseNumber() {
        return praiseNumber;
    }

    public void setPraiseNumber(int praiseNumber) {
        this.praiseNumber = praiseNumber;
    }

    public int getShareNumber() {
        return shareNumber;
    }

    public void setShareNumber(int shareNumber) {
        this.shareNumber = shareNumber;
    }

    public boolean isIsPraise() {
        return isPraise;
    }

    public void setIsPraise(boolean isPraise) {
        this.isPraise = isPraise;
    }

    public boolean isIsReport() {
        return isReport;
    }

    public void setIsReport(boolean isReport) {
        this.isReport = isReport;
    }
}
