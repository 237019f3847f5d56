/*
 * Holds one question record as plain fields with getters and setters and no logic. Ids and names
 * are strings and type codes are ints. There is a double named radio, the learner's text and URL
 * answers, choice options, view resources and two boolean flags. Values are only stored and
 * returned, so any checking of codes or answers happens in the code that reads them.
 */
package com.ixleto.student.mvp.model.bean;

import com.ixleto.common.mvp.model.bean.BaseBean;
import com.ixleto.common.mvp.model.bean.ChoiceAnsBean;

import java.util.List;

public class ErrorQuesBean extends BaseBean{
    private String errorLibraryId;
    /**
     * Int fields such as resultType, fromType, questionType and optionCount read 0 when absent, so
     * a real 0 cannot be told apart from a missing value.
     */
    private int resultType;
    /**
     * Unset list fields stay null rather than empty. Callers must null-check pointNames,
     * myUrlAnswers, choiceList and viewResources before iterating.
     */
    private List<String> pointNames;
    private String activityId;
    private String activityName;
    private int fromType;
    private String questionId;
    private String questionNo;
    private String questionTrunk;
    private int questionType;
    private int optionCount;
    /**
     * Stored as a double with no range check, so the setter accepts any value, including negatives
     * or NaN.
     */
    private double radio;
    private String referAnswer;
    private String standardAnswer;//标准答案
    private String myTextAnswer;
    private List<String> myUrlAnswers;
    private List<ChoiceAnsBean> choiceList;
    /**
     * By JavaBeans naming, the accessors isFinish and setFinish describe a property called finish,
     * and isPigai with setPigai one called pigai, not the field names.
     */
    private boolean isFinish;
    private boolean isPigai;

    public boolean isFinish() {
        return isFinish;
    }

    public void setFinish(boolean finish) {
        isFinish = finish;
    }

    public List<ChoiceAnsBean> getChoiceList() {
        return choiceList;
    }

    /**
     * The setter keeps the given list reference itself, so later changes to that list show through
     * getChoiceList. The other list setters behave the same way.
     */
    public void setChoiceList(List<ChoiceAnsBean> choiceList) {
        this.choiceList = choiceList;
    }

    public boolean isPigai() {
        return isPigai;
    }

    public void setPigai(boolean pigai) {
        isPigai = pigai;
    }

    public int getResultType() {
        return resultType;
    }

    public void setResultType(int resultType) {
        this.resultType = resultType;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public String getErrorLibraryId() {
        return errorLibraryId;
    }

    public void setErrorLibraryId(String errorLibraryId) {
        this.errorLibraryId = errorLibraryId;
    }

    public int getFromType() {
        return fromType;
    }

    public void setFromType(int fromType) {
        this.fromType = fromType;
    }

    public String getMyTextAnswer() {
        return myTextAnswer;
    }

    public void setMyTextAnswer(String myTextAnswer) {
        this.myTextAnswer = myTextAnswer;
    }

    public int getOptionCount() {
        return optionCount;
    }

    public void setOptionCount(int optionCount) {
        this.optionCount = optionCount;
    }

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public String getQuestionNo() {
        return questionNo;
    }

    public void setQuestionNo(String questionNo) {
        this.questionNo = questionNo;
    }

    public String getQuestionTrunk() {
        return questionTrunk;
    }

    public void setQuestionTrunk(String questionTrunk) {
        this.questionTrunk = questionTrunk;
    }

    public int getQuestionType() {
        return questionType;
    }

    public void setQuestionType(int questionType) {
        this.questionType = questionType;
    }

    public double getRadio() {
        return radio;
    }

    public void setRadio(double radio) {
        this.radio = radio;
    }

    public String getReferAnswer() {
        return referAnswer;
    }

    public void setReferAnswer(String referAnswer) {
        this.referAnswer = referAnswer;
    }

    public String getStandardAnswer() {
        return standardAnswer;
    }

    public void setStandardAnswer(String standardAnswer) {
        this.standardAnswer = standardAnswer;
    }

    public List<String> getMyUrlAnswers() {
        return myUrlAnswers;
    }

    public void setMyUrlAnswers(List<String> myUrlAnswers) {
        this.myUrlAnswers = myUrlAnswers;
    }

    public List<String> getPointNames() {
        return pointNames;
    }

    public void setPointNames(List<String> pointNames) {
        this.pointNames = pointNames;
    }

    public List<ViewResourcesBean> getViewResources() {
        return viewResources;
    }

    public void setViewResources(List<ViewResourcesBean> viewResources) {
        this.viewResources = viewResources;
    }

    /**
     * Placing this field after its accessors changes nothing in Java; it is still private and
     * reached only through them.
     */
    private List<ViewResourcesBean> viewResources;
}
