/*
 * A mutable pair, both text and both null at first. Nothing here ties question_id to an existing
 * question. answer_solution holds the answer as a string whatever the question's type.
 */
package com.zenmevan.entity.wrongbook;

/**
 * An answer sent when a practice group is finished.
 */
public class ErrorQuestionAnswer {

    private String question_id;

    private String answer_solution;

    public String getQuestion_id() {
        return question_id;
    }

    public void setQuestion_id(String question_id) {
        this.question_id = question_id;
    }

    public String getAnswer_solution() {
        return answer_solution;
    }

    public void setAnswer_solution(String answer_solution) {
        this.answer_solution = answer_solution;
    }
}
