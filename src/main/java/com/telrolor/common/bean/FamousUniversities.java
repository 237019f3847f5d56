/*
 * Holds one university's values, all as text. It is Serializable so an instance can travel whole
 * as an Intent extra, as AdmitionReferenceActivity does when it opens the detail screen. That
 * activity also builds its list row from the name, the two flags and the rank.
 */
package com.telrolor.common.bean;

import java.io.Serializable;

/**
 * A university's admission in a matriculation. The three ratios are percents of the city's
 * candidates, held as text (e.g. "2.5").
 */
public class FamousUniversities implements Serializable {
    /**
     * Shown first in the list row.
     */
    private String schoolName;
    private String schoolCode;
    /**
     * Read as a flag only when it equals "true" exactly. Any other text, or null, leaves the 985
     * mark out of the row.
     */
    private String is985;
    /**
     * Same rule as is985: only the exact text "true" adds the 211 mark.
     */
    private String is211;
    /**
     * Appended after the rank label as received, with no conversion to a number.
     */
    private String rank;
    /**
     * Kept as text, and nothing here parses it.
     */
    private String studentNum;
    /**
     * The student's city ratio is passed to the detail screen in the same percent form as this
     * value, so the two can be set side by side.
     */
    private String minRatio;
    private String averageRatio;
    /**
     * No check here keeps minRatio at or below maxRatio.
     */
    private String maxRatio;

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public String getSchoolCode() {
        return schoolCode;
    }

    public void setSchoolCode(String schoolCode) {
        this.schoolCode = schoolCode;
    }

    public String getIs985() {
        return is985;
    }

    public void setIs985(String is985) {
        this.is985 = is985;
    }

    public String getIs211() {
        return is211;
    }

    public void setIs211(String is211) {
        this.is211 = is211;
    }

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public String getStudentNum() {
        return studentNum;
    }

    public void setStudentNum(String studentNum) {
        this.studentNum = studentNum;
    }

    public String getMinRatio() {
        return minRatio;
    }

    public void setMinRatio(String minRatio) {
        this.minRatio = minRatio;
    }

    public String getAverageRatio() {
        return averageRatio;
    }

    public void setAverageRatio(String averageRatio) {
        this.averageRatio = averageRatio;
    }

    public String getMaxRatio() {
        return maxRatio;
    }

    public void setMaxRatio(String maxRatio) {
        this.maxRatio = maxRatio;
    }
}
