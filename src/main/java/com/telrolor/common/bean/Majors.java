/*
 * Plain holder for one major's figures: its name, its minimum, average and maximum ratio, and a
 * student count. Every value, numeric ones included, is a String with a getter and setter that do
 * no checks. Nothing here keeps min at or below average at or below max, or makes the count
 * numeric.
 */
package com.telrolor.common.bean;

public class Majors {
    private String majorName;
    private String minRatio;
    private String averageRatio;

    private String maxRatio;
    private String studentNum;

    public String getMajorName() {
        return majorName;
    }

    public void setMajorName(String majorName) {
        this.majorName = majorName;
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

    public String getStudentNum() {
        return studentNum;
    }

    public void setStudentNum(String studentNum) {
        this.studentNum = studentNum;
    }
}
