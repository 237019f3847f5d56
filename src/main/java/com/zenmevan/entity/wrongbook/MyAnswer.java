/*
 * A plain bean holding one answer; every field is null until set, and nothing here checks or
 * converts the values.
 */
package com.zenmevan.entity.wrongbook;

import java.util.List;

/**
 * The student's answer: text, pictures, and once marked its result ("1" right, "2" wrong) and point.
 */
public class MyAnswer {

    private String id;

    private String solution;

    /**
     * Kept as text, so checks on it compare strings such as "1", not numbers.
     */
    private String result;

    private String point;

    /**
     * The list is stored as given, not copied, so changes made through it show in this object.
     */
    private List<AnswerResources> answerResources;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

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

    public String getPoint() {
        return point;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public List<AnswerResources> getAnswerResources() {
        return answerResources;
    }

    public void setAnswerResources(List<AnswerResources> answerResources) {
        this.answerResources = answerResources;
    }
}
