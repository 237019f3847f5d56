/*
 * A mutable question record that keeps its snake_case names as written (question_id, question_url,
 * question_trunk_name) next to catagory, source and points. All fields start null.
 */
package com.zenmevan.entity.wrongbook;

import java.util.List;

/**
 * A question the student is asked to analyse.
 */
public class ChallengingQuestion {

    private String question_id;

    /**
     * The accessors follow this spelling as well: getCatagory and setCatagory.
     */
    private String catagory;

    private String question_url;

    private String question_trunk_name;

    private String source;

    /**
     * Each point is a Name; the list is null until set.
     */
    private List<Name> points;

    public String getQuestion_id() {
        return question_id;
    }

    public void setQuestion_id(String question_id) {
        this.question_id = question_id;
    }

    public String getCatagory() {
        return catagory;
    }

    public void setCatagory(String catagory) {
        this.catagory = catagory;
    }

    public String getQuestion_url() {
        return question_url;
    }

    public void setQuestion_url(String question_url) {
        this.question_url = question_url;
    }

    public String getQuestion_trunk_name() {
        return question_trunk_name;
    }

    public void setQuestion_trunk_name(String question_trunk_name) {
        this.question_trunk_name = question_trunk_name;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public List<Name> getPoints() {
        return points;
    }

    public void setPoints(List<Name> points) {
        this.points = points;
    }
}
