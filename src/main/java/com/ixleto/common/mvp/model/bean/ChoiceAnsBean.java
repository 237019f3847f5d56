/*
 * Plain holder for one answer option. DataProvider builds a list of these for each choice question
 * and sets checked by matching the value against the saved answer.
 */
package com.ixleto.common.mvp.model.bean;

/**
 * One option of a choice question: key is the label shown on its box, value the letter that goes
 * into an answer (e.g. "A"), checked whether the student picked it.
 */
public class ChoiceAnsBean extends BaseBean {

    private String key;
    private String value;
    /**
     * Defaults to false; only setChecked changes it.
     */
    private boolean checked;

    public ChoiceAnsBean() {
    }

    /**
     * Leaves checked false, so a new option starts unpicked.
     */
    public ChoiceAnsBean(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
