/*
 * Holds four text values for one school, with no conversion and no checks. Unlike
 * FamousUniversities it is not Serializable, so it cannot be put into an Intent as a Serializable
 * extra.
 */
package com.telrolor.common.bean;

/**
 * A school admitting within the student's range: its ratios are percents of the city's candidates,
 * held as text.
 */
public class MatriculateDetail {
    private String schoolName;
    /**
     * Lower bound as text. Nothing here orders it against maxRatio.
     */
    private String minRatio;
    private String maxRatio;
    /**
     * A count kept as text, not parsed here.
     */
    private String studentNum;

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public String getMinRatio() {
        return minRatio;
    }

    public void setMinRatio(String minRatio) {
        this.minRatio = minRatio;
    }

    public String getMaxRatio() {
        return maxRatio;
    }

    public void setMaxRatio(String maxRatio) {
        this.maxRatio = maxRatio;
    }

    public String getStudentNum() {
        return studentNum;
    }

    public void setStudentNum(String studentNum) {
        this.studentNum = studentNum;
    }
}
