/*
 * A plain bean with two text fields, solution and result; each is read and written only through
 * its own getter and setter, and is null until set.
 */
package com.zenmevan.entity.wrongbook;

/**
 * The student's answer to a practice group's question.
 */
public class GroupErrorResourcesQuestionAnswer {

    private String solution;

    private String result;

    public String getSolution() {
        return solution;
    }

    public void setSolution(String solution) {
        this.solution = solution;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
