/*
 * Serves both as the JSON shape parsed from the server and as a row of the local tf_question
 * table, mapped through xUtils' annotations. The options are stored as one JSON text in
 * optionresult, while optionresultList holds them as ChoiceBean objects for the screen. The answer
 * column holds whatever the student gave, so a saved row can restore the test where it was left.
 */
package com.telrolor.common.volunteer_reference.entity;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

import java.util.List;

/**
 * One question of the TF test as the server sends it, kept per user in the local table with the
 * answer given (an option key, or the typed text of an info row).
 */
@Table(name = "tf_question")
public class TFQuesBean {

    /**
     * Set by the database on insert; a bean parsed from the server holds 0.
     */
    @Column(name = "id", isId = true, autoGen = true)
    private int id;
    /**
     * Lets rows of several users sit side by side in the one table.
     */
    @Column(name = "userId")
    private String userId;
    @Column(name = "questionno")
    private String questionno;
    /**
     * The key that ChoiceBean.questionkey points back to.
     */
    @Column(name = "questionkey")
    private String questionkey;
    @Column(name = "questionname")
    private String questionname;
    @Column(name = "questiontype")
    private String questiontype;
    /** The options as JSON text: an array of {optionkey, optionname}. */
    @Column(name = "optionresult")
    private String optionresult;
    /**
     * Null until answered; it holds either an option key or typed text, depending on the kind of
     * question.
     */
    @Column(name = "answer")
    private String answer;

    /**
     * Not a column, so it is not stored: after a load from the table it stays null until it is
     * set.
     */
    private List<ChoiceBean> optionresultList;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getQuestionno() {
        return questionno;
    }

    public void setQuestionno(String questionno) {
        this.questionno = questionno;
    }

    public String getQuestionkey() {
        return questionkey;
    }

    public void setQuestionkey(String questionkey) {
        this.questionkey = questionkey;
    }

    public String getQuestionname() {
        return questionname;
    }

    public void setQuestionname(String questionname) {
        this.questionname = questionname;
    }

    public String getQuestiontype() {
        return questiontype;
    }

    public void setQuestiontype(String questiontype) {
        this.questiontype = questiontype;
    }

    public String getOptionresult() {
        return optionresult;
    }

    public void setOptionresult(String optionresult) {
        this.optionresult = optionresult;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public List<ChoiceBean> getOptionresultList() {
        return optionresultList;
    }

    public void setOptionresultList(List<ChoiceBean> optionresultList) {
        this.optionresultList = optionresultList;
    }
}
