/*
 * Wraps the list of Question beans; the list is null until set, so a caller may meet null as well
 * as an empty list.
 */
package com.zenmevan.entity.wrongbook;

import java.util.List;

/**
 * The older wrong-book list answer: one page of a student's wrong questions.
 */
public class QuestionsResponse {

    private List<Question> questions;

    public List<Question> getQuestions() {
        return questions;
    }

    public void setQuestions(List<Question> questions) {
        this.questions = questions;
    }
}
