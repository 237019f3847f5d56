/*
 * Flat bean of one question with its stem, picture, figures, display options and the student's
 * MyAnswer; WorkAnalysisResponse holds a list of these. It repeats most fields of Question and
 * ResourcesQuestion but shares no base type with them, so a field added to one must be added to
 * each of the others where it is needed. All fields are null until set.
 */
package com.zenmevan.entity.wrongbook;

import java.util.List;

/**
 * A question of an assignment or practice group with the student's answer.
 */
public class WorkAnalysisQuestion {

    private String id;

    private String question_no;

    private String type;

    /**
     * Sits beside resource_url and says what kind of resource that address names; its values are
     * not checked here.
     */
    private String resource_type;

    private String resource_url;

    private String trunkName;

    /**
     * Ratio and analysisTotalNum stay strings, so parse them before any arithmetic and allow for
     * null.
     */
    private String ratio;

    private String analysisTotalNum;

    private List<QuestionOptions> questionOptions;

    private MyAnswer my_answer;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getQuestion_no() {
        return question_no;
    }

    public void setQuestion_no(String question_no) {
        this.question_no = question_no;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getResource_type() {
        return resource_type;
    }

    public void setResource_type(String resource_type) {
        this.resource_type = resource_type;
    }

    public String getResource_url() {
        return resource_url;
    }

    public void setResource_url(String resource_url) {
        this.resource_url = resource_url;
    }

    public String getTrunkName() {
        return trunkName;
    }

    public void setTrunkName(String trunkName) {
        this.trunkName = trunkName;
    }

    public String getRatio() {
        return ratio;
    }

    public void setRatio(String ratio) {
        this.ratio = ratio;
    }

    public String getAnalysisTotalNum() {
        return analysisTotalNum;
    }

    public void setAnalysisTotalNum(String analysisTotalNum) {
        this.analysisTotalNum = analysisTotalNum;
    }

    public List<QuestionOptions> getQuestionOptions() {
        return questionOptions;
    }

    public void setQuestionOptions(List<QuestionOptions> questionOptions) {
        this.questionOptions = questionOptions;
    }

    public MyAnswer getMy_answer() {
        return my_answer;
    }

    public void setMy_answer(MyAnswer my_answer) {
        this.my_answer = my_answer;
    }
}
