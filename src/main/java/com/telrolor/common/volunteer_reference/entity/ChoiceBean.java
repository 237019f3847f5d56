/*
 * Maps one row of the local tf_choice table through xUtils' annotations, and carries a flag that
 * lives only on screen.
 */
package com.telrolor.common.volunteer_reference.entity;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * One option of a TF question; checked marks the one chosen on screen.
 */
@Table(name = "tf_choice")
public class ChoiceBean {

    /**
     * Generated by the database on insert, so a bean that was never saved holds 0.
     */
    @Column(name = "id", isId = true, autoGen = true)
    private int id;
    /**
     * The field optionkey maps to the column named optionKey, with different letter case.
     */
    @Column(name = "optionKey")
    private String optionkey;
    @Column(name = "optionname")
    private String optionname;
    /**
     * Links the option to its question through that question's questionkey.
     */
    @Column(name = "questionkey")
    private String questionkey;

    private boolean checked;

    public String getOptionkey() {
        return optionkey;
    }

    public void setOptionkey(String optionkey) {
        this.optionkey = optionkey;
    }

    public String getOptionname() {
        return optionname;
    }

    public void setOptionname(String optionname) {
        this.optionname = optionname;
    }

    public String getQuestionkey() {
        return questionkey;
    }

    public void setQuestionkey(String questionkey) {
        this.questionkey = questionkey;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
