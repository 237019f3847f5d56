/*
 * Has the same two text fields as QuestionOptions plus a checked flag. Checked is a primitive
 * boolean, so it starts false, and a value missing from parsed data also reads as false.
 */
package com.zenmevan.entity.wrongbook;

/**
 * A choice question's option while answering; checked is the student's pick.
 */
public class QuestionOption {

    private String answerOption;

    private String content;

    private boolean checked;

    public String getAnswerOption() {
        return answerOption;
    }

    public void setAnswerOption(String answerOption) {
        this.answerOption = answerOption;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
