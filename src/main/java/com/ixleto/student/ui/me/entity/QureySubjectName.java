/*
 * One question item as carried in QuerySubjectResponse rows: its text, id, multi flag, option list
 * and two counters. The fields are public and also have accessors, so they can be read or set
 * either way.
 */
package com.ixleto.student.ui.me.entity;

import com.zenmevan.entity.IResponse;

import java.util.List;

public class QureySubjectName implements IResponse {

    /**
     * content : Michae is a student.Michae \r\n
     * is a student.Michae is a student.Michae is a student. is a hiudfh
     * id : 1439
     * isMult : 1
     * questinSum : 10
     * questionNo : 1
     */


    public String content;
    public int id;
    /**
     * Kept as an int rather than a boolean, so whatever integer the response carries is stored
     * unchanged.
     */
    public int isMult;
    /**
     * The options list is held by reference and stays null when the response sets nothing.
     */
    public List<OptionsName> options;
    public int questinSum;
    public int questionNo;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIsMult() {
        return isMult;
    }

    public void setIsMult(int isMult) {
        this.isMult = isMult;
    }

    public List<OptionsName> getOptions() {
        return options;
    }

    public void setOptions(List<OptionsName> options) {
        this.options = options;
    }

    public int getQuestinSum() {
        return questinSum;
    }

    public void setQuestinSum(int questinSum) {
        this.questinSum = questinSum;
    }

    public int getQuestionNo() {
        return questionNo;
    }

    public void setQuestionNo(int questionNo) {
        this.questionNo = questionNo;
    }
}
