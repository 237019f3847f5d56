/*
 * Read-only analysis row filled from JSON. Every field is a string, time included, and nothing
 * here parses or checks it.
 */
package com.ixleto.student.entity.response;

/**
 * One of the student's analyses in the list: its kind (catagory), time, and the question's picture or name.
 */
public class AnalysisInner {

    private String analysisId;
    /**
     * Spelled as the server's key, since keys match by field name; renaming it would leave it
     * null.
     */
    private String catagory;
    private String time;
    private String resourceType;
    private String questionUrl;
    private String questionName;

    public String getAnalysisId() {
        return analysisId;
    }

    public String getCatagory() {
        return catagory;
    }

    public String getTime() {
        return time;
    }

    public String getResourceType() {
        return resourceType;
    }

    public String getQuestionUrl() {
        return questionUrl;
    }

    public String getQuestionName() {
        return questionName;
    }
}
