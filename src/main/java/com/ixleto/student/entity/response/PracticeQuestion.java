/*
 * One question inside a practice resource: its id, its position, its question number, its stem
 * text and its type.
 */
package com.ixleto.student.entity.response;

public class PracticeQuestion {

    private String question_id;//题目id
    /**
     * sort is a String, so ordering by it as text puts "10" before "9"; numeric order needs
     * parsing first.
     */
    private String  sort;//题目的顺序
    /**
     * question_no is kept apart from sort, so the number shown for a question need not match its
     * position.
     */
    private String question_no; //题目编号
    private String trunk_name;//题干
    private String type ;//题目类型

    public String getQuestion_id() {
        return question_id;
    }

    public void setQuestion_id(String question_id) {
        this.question_id = question_id;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getQuestion_no() {
        return question_no;
    }

    public void setQuestion_no(String question_no) {
        this.question_no = question_no;
    }

    public String getTrunk_name() {
        return trunk_name;
    }

    public void setTrunk_name(String trunk_name) {
        this.trunk_name = trunk_name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
