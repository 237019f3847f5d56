/*
 * Holds one Q&A entry: the question it refers to, the answer text, and details of the person who
 * answered, such as name, id, portrait path and school, plus a teacher subject or a student class.
 * Every value except the question is a plain string, including the submit time and the reply
 * count, so parsing and formatting are left to the caller.
 */
package com.ixleto.student.entity.response;

/**
 *  答疑
 */
public class Analysises {


    private String id; //答疑id
    private CollectionQuestion question;//题目
    private String catagory;//错题类别-答疑专用
    private String content;//答疑内容
    private String anlyticName;//答疑者名称
    private String anlyticId;//答疑者id
    /**
     * anlyticTime is text, and no format is fixed here, so any date parsing or comparison belongs
     * to whoever reads it.
     */
    private String anlyticTime;//答疑的提交时间
    private String anlyticPortraitPath;// 这个回复者的头像
    private String anlyticSchoolName; //学校名称
    /**
     * Fields exist for both a teacher subject and a student class name; nothing here requires
     * either one or stops both from being set.
     */
    private String anlyticTeacherSubject; //老师教授科目名称
    private String anlyticStudentClassName;//学生所在班级名称
    /**
     * commentTotal is a String, so arithmetic on it needs parsing first, and ordering it as text
     * puts "10" before "9".
     */
    private String commentTotal;//回复总数

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public CollectionQuestion getQuestion() {
        return question;
    }

    public void setQuestion(CollectionQuestion question) {
        this.question = question;
    }

    public String getCatagory() {
        return catagory;
    }

    public void setCatagory(String catagory) {
        this.catagory = catagory;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAnlyticName() {
        return anlyticName;
    }

    public void setAnlyticName(String anlyticName) {
        this.anlyticName = anlyticName;
    }

    public String getAnlyticId() {
        return anlyticId;
    }

    public void setAnlyticId(String anlyticId) {
        this.anlyticId = anlyticId;
    }

    public String getAnlyticTime() {
        return anlyticTime;
    }

    public void setAnlyticTime(String anlyticTime) {
        this.anlyticTime = anlyticTime;
    }

    public String getAnlyticPortraitPath() {
        return anlyticPortraitPath;
    }

    public void setAnlyticPortraitPath(String anlyticPortraitPath) {
        this.anlyticPortraitPath = anlyticPortraitPath;
    }

    public String getAnlyticSchoolName() {
        return anlyticSchoolName;
    }

    public void setAnlyticSchoolName(String anlyticSchoolName) {
        this.anlyticSchoolName = anlyticSchoolName;
    }

    public String getAnlyticTeacherSubject() {
        return anlyticTeacherSubject;
    }

    public void setAnlyticTeacherSubject(String anlyticTeacherSubject) {
        this.anlyticTeacherSubject = anlyticTeacherSubject;
    }

    public String getAnlyticStudentClassName() {
        return anlyticStudentClassName;
    }

    public void setAnlyticStudentClassName(String anlyticStudentClassName) {
        this.anlyticStudentClassName = anlyticStudentClassName;
    }

    public String getCommentTotal() {
        return commentTotal;
    }

    public void setCommentTotal(String commentTotal) {
        this.commentTotal = commentTotal;
    }
}
