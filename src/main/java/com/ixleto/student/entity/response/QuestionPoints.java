/*
 * Holds one point name as text.
 */
package com.ixleto.student.entity.response;

public class QuestionPoints {

    private String pointName;
    public String getPointName() {
        return pointName;
    }

    public void setPointName(String pointName) {
        this.pointName = pointName;
    }
}
