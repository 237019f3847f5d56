/*
 * Bean of an option's label and its text, with no record of the student's choice; QuestionOption
 * adds that.
 */
package com.zenmevan.entity.wrongbook;

/**
 * A choice question's option as shown.
 */
public class QuestionOptions {

    private String answerOption;

    private String content;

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
}
