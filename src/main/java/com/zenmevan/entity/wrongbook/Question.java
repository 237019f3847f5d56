/*
 * Bean of one wrong question as the older list answer gives it: id, kind and type codes as
 * strings, the stem, a picture address, two figures, and the lists of knowledge points and choice
 * options. QuestionsResponse holds a list of these. All fields are null until set.
 */
package com.zenmevan.entity.wrongbook;

import com.ixleto.student.entity.response.QuestionPoints;

import java.util.List;

/**
 * A wrong question: catagory "0" (homework, a picture) or "1" (exam), type 1 choice, 2 completion, 3 answer.
 */
public class Question {

    private String id;

    private String catagory;

    private String type;

    private String trunkName;

    private String resource_url;

    /**
     * Ratio and analysisTotalNum are strings as well, so any arithmetic needs a parse first, and
     * that parse must deal with null or a non-number.
     */
    private String ratio;

    private String analysisTotalNum;

    /**
     * The point items use QuestionPoints from another package, not a type of this one.
     */
    private List<QuestionPoints> questionPoints;

    /**
     * Uses QuestionOptions, the display-only form, which has no checked flag, unlike
     * QuestionOption.
     */
    private List<QuestionOptions> questionOptions;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCatagory() {
        return catagory;
    }

    public void setCatagory(String catagory) {
        this.catagory = catagory;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTrunkName() {
        return trunkName;
    }

    public void setTrunkName(String trunkName) {
        this.trunkName = trunkName;
    }

    public String getResource_url() {
        return resource_url;
    }

    public void setResource_url(String resource_url) {
        this.resource_url = resource_url;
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

    public List<QuestionPoints> getQuestionPoints() {
        return questionPoints;
    }

    public void setQuestionPoints(List<QuestionPoints> questionPoints) {
        this.questionPoints = questionPoints;
    }

    public List<QuestionOptions> getQuestionOptions() {
        return questionOptions;
    }

    public void setQuestionOptions(List<QuestionOptions> questionOptions) {
        this.questionOptions = questionOptions;
    }
}
