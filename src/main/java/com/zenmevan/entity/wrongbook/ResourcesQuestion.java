/*
 * One question node under a Resources page, joining its id, number and type with its options and
 * the student's MyAnswer, so the question and the answer travel together in one bean.
 */
package com.zenmevan.entity.wrongbook;

import java.util.List;

/**
 * A question of an assignment page, with the student's answer.
 */
public class ResourcesQuestion {

    private String id;

    /**
     * The number is text, so it sorts and compares as a string: "10" comes before "2".
     */
    private String question_no;

    private String type;

    /**
     * Uses QuestionOption, which carries a checked flag, unlike the display-only QuestionOptions
     * in WorkAnalysisQuestion.
     */
    private List<QuestionOption> questionOptions;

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

    public List<QuestionOption> getQuestionOptions() {
        return questionOptions;
    }

    public void setQuestionOptions(List<QuestionOption> questionOptions) {
        this.questionOptions = questionOptions;
    }

    public MyAnswer getMy_answer() {
        return my_answer;
    }

    public void setMy_answer(MyAnswer my_answer) {
        this.my_answer = my_answer;
    }
}
