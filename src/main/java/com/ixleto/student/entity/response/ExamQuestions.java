/*
 * Mutable question bean named after the JSON keys. Every value is a string, type and ratio
 * included, so a caller parses them itself. A missing key leaves its field null.
 */
package com.ixleto.student.entity.response;

import com.zenmevan.entity.wrongbook.QuestionOptions;

import java.util.List;

/**
 * A question of an exam: type 1 choice, 2 completion, 3 answer; ratio is the share who got it right.
 */
public class ExamQuestions {

    private String type;

    private String question_no;

    private String trunkName;

    private String trunkId;

    /**
     * Kept as text, and no format is fixed here.
     */
    private String ratio;

    /**
     * Nothing here ties options to type, so any question may carry a list or null.
     */
    private List<QuestionOptions> questionOptions;

    private List<QuestionPoints> questionPoints;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getQuestion_no() {
        return question_no;
    }

    public void setQuestion_no(String question_no) {
        this.question_no = question_no;
    }

    public String getTrunkName() {
        return trunkName;
    }

    public void setTrunkName(String trunkName) {
        this.trunkName = trunkName;
    }

    public String getTrunkId() {
        return trunkId;
    }

    public void setTrunkId(String trunkId) {
        this.trunkId = trunkId;
    }

    public String getRatio() {
        return ratio;
    }

    public void setRatio(String ratio) {
        this.ratio = ratio;
    }

    public List<QuestionOptions> getQuestionOptions() {
        return questionOptions;
    }

    /**
     * Stores the caller's list as is, without copying it.
     */
    public void setQuestionOptions(List<QuestionOptions> questionOptions) {
        this.questionOptions = questionOptions;
    }

    public List<QuestionPoints> getQuestionPoints() {
        return questionPoints;
    }

    /**
     * Likewise stored without a copy.
     */
    public void setQuestionPoints(List<QuestionPoints> questionPoints) {
        this.questionPoints = questionPoints;
    }
}
