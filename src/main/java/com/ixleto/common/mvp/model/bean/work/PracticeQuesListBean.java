/*
 * Plain holder for one question, answered or not; it checks nothing, so which fields are filled
 * for which questionType is up to the code that fills and reads it.
 */
package com.ixleto.common.mvp.model.bean.work;

import com.ixleto.common.mvp.model.bean.BaseBean;
import com.ixleto.common.mvp.model.bean.ChoiceAnsBean;

import java.util.List;

/**
 * A question of a task with the student's answer: questionType 1 single choice, 2 multiple choice (optionCount options, made into choiceList), 4 written (a fill-in when it has a standardAnswer). The answer is studentAnswer (text) or the picked options, plus an uploaded picture (attachmentId, answerResourceUrl; localanswerPath before upload). finish: answered.
 */
public class PracticeQuesListBean extends BaseBean {

    private String id;
    private String answerId;
    /**
     * An int, so a question whose type was never set reads as 0, which is none of the listed
     * types.
     */
    private int questionType;
    private String questionNo;
    private String title;
    private int useTime;
    /**
     * 0 unless set, which leaves no options to build choiceList from.
     */
    private int optionCount;
    private String standardAnswer;
    /**
     * Text form of the answer; nothing here keeps it in step with the options picked in
     * choiceList.
     */
    private String studentAnswer;
    /**
     * Set once the picture is uploaded; until then only localanswerPath points at it, so both may
     * be null, one set, or both set.
     */
    private String attachmentId;
    private String answerResourceUrl;
    private String localanswerPath;
    /**
     * Null until a list is set; the getter hands out the stored list itself, so changes to it
     * change this bean.
     */
    private List<ChoiceAnsBean> choiceList;
    /**
     * Starts false; nothing here derives it from the answer fields, so it has to be set alongside
     * them.
     */
    private boolean finish;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAnswerId() {
        return answerId;
    }

    public void setAnswerId(String answerId) {
        this.answerId = answerId;
    }

    public int getQuestionType() {
        return questionType;
    }

    public void setQuestionType(int questionType) {
        this.questionType = questionType;
    }

    public String getQuestionNo() {
        return questionNo;
    }

    public void setQuestionNo(String questionNo) {
        this.questionNo = questionNo;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getUseTime() {
        return useTime;
    }

    public void setUseTime(int useTime) {
        this.useTime = useTime;
    }

    public int getOptionCount() {
        return optionCount;
    }

    public void setOptionCount(int optionCount) {
        this.optionCount = optionCount;
    }

    public String getStandardAnswer() {
        return standardAnswer;
    }

    public void setStandardAnswer(String standardAnswer) {
        this.standardAnswer = standardAnswer;
    }

    public String getStudentAnswer() {
        return studentAnswer;
    }

    public void setStudentAnswer(String studentAnswer) {
        this.studentAnswer = studentAnswer;
    }

    public String getAttachmentId() {
        return attachmentId;
    }

    public void setAttachmentId(String attachmentId) {
        this.attachmentId = attachmentId;
    }

    public String getAnswerResourceUrl() {
        return answerResourceUrl;
    }

    public void setAnswerResourceUrl(String answerResourceUrl) {
        this.answerResourceUrl = answerResourceUrl;
    }

    public String getLocalanswerPath() {
        return localanswerPath;
    }

    public void setLocalanswerPath(String localanswerPath) {
        this.localanswerPath = localanswerPath;
    }

    public List<ChoiceAnsBean> getChoiceList() {
        return choiceList;
    }

    public void setChoiceList(List<ChoiceAnsBean> choiceList) {
        this.choiceList = choiceList;
    }

    public boolean isFinish() {
        return finish;
    }

    public void setFinish(boolean finish) {
        this.finish = finish;
    }
}
