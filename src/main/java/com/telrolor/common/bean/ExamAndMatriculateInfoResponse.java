/*
 * Holds one reply pairing an exam with matriculation figures. It carries a student name, the
 * exam's name and id, the matriculation compared against (id, name, year, region), three ratios,
 * two totals, a disclaimer and a day countdown. Every field is a String with a plain getter and
 * setter and no checks, so numbers arrive and leave as text and callers must parse them. It is
 * Serializable, and unlike the other reply beans here that extend TResult, it implements IResponse
 * directly.
 */
package com.telrolor.common.bean;

import com.zenmevan.entity.IResponse;

import java.io.Serializable;

public class ExamAndMatriculateInfoResponse implements IResponse,Serializable {
    private String studentName;
    /**
     * Kept as text, so a value like "1200" needs parsing before arithmetic. Like every field here,
     * it stays null until set.
     */
    private String matriculateStudentTotalNum;
    /**
     * The field name begins in upper case while the accessors use getArtsOrScience and
     * setArtsOrScience.
     */
    private String ArtsOrScience;
    private String compareMatriculateId;
    private String compareMatriculateName;
    private String compareMatriculateYear;
    private String compareMatriculateRegion;
    private String examName;
    /**
     * The city, floor and top ratios are stored exactly as received. Nothing here checks their
     * format or that they are consistent with each other.
     */
    private String cityRatio;
    private String floorRatio;
    private String topRatio;
    private String disclaimer;
    /**
     * The day count is a String, not an int, so an empty or non-numeric value passes through
     * unchecked.
     */
    private String countdownDays;
    private String examId;
    /**
     * Kept apart from matriculateStudentTotalNum. Each has its own accessors, which sit at the end
     * of the class.
     */
    private String studentTotalNum;

    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public String getArtsOrScience() {
        return ArtsOrScience;
    }

    /**
     * No "this." is needed because the parameter differs from the field in the case of its first
     * letter.
     */
    public void setArtsOrScience(String artsOrScience) {
        ArtsOrScience = artsOrScience;
    }

    public String getCompareMatriculateId() {
        return compareMatriculateId;
    }

    public void setCompareMatriculateId(String compareMatriculateId) {
        this.compareMatriculateId = compareMatriculateId;
    }

    public String getCompareMatriculateName() {
        return compareMatriculateName;
    }

    public void setCompareMatriculateName(String compareMatriculateName) {
        this.compareMatriculateName = compareMatriculateName;
    }

    public String getCompareMatriculateYear() {
        return compareMatriculateYear;
    }

    public void setCompareMatriculateYear(String compareMatriculateYear) {
        this.compareMatriculateYear = compareMatriculateYear;
    }

    public String getCompareMatriculateRegion() {
        return compareMatriculateRegion;
    }

    public void setCompareMatriculateRegion(String compareMatriculateRegion) {
        this.compareMatriculateRegion = compareMatriculateRegion;
    }

    public String getExamName() {
        return examName;
    }

    public void setExamName(String examName) {
        this.examName = examName;
    }

    public String getCityRatio() {
        return cityRatio;
    }

    public void setCityRatio(String cityRatio) {
        this.cityRatio = cityRatio;
    }

    public String getFloorRatio() {
        return floorRatio;
    }

    public void setFloorRatio(String floorRatio) {
        this.floorRatio = floorRatio;
    }

    public String getTopRatio() {
        return topRatio;
    }

    public void setTopRatio(String topRatio) {
        this.topRatio = topRatio;
    }

    public String getDisclaimer() {
        return disclaimer;
    }

    public void setDisclaimer(String disclaimer) {
        this.disclaimer = disclaimer;
    }

    public String getCountdownDays() {
        return countdownDays;
    }

    public void setCountdownDays(String countdownDays) {
        this.countdownDays = countdownDays;
    }

    public String getExamId() {
        return examId;
    }

    public void setExamId(String examId) {
        this.examId = examId;
    }

    public String getMatriculateStudentTotalNum() {
        return matriculateStudentTotalNum;
    }

    public void setMatriculateStudentTotalNum(String matriculateStudentTotalNum) {
        this.matriculateStudentTotalNum = matriculateStudentTotalNum;
    }

    public String getStudentTotalNum() {
        return studentTotalNum;
    }

    public void setStudentTotalNum(String studentTotalNum) {
        this.studentTotalNum = studentTotalNum;
    }
}
