/*
 * Read-only question bean filled from JSON, with fields named after the server's keys. catagory
 * decides which parts matter: a picture is reached through assignmentResource.url, and a text
 * question uses trunkName with questionOptionses.
 */
package com.ixleto.student.entity.response;

import java.util.List;

/**
 * A collected (or analysed) question: a picture (catagory "0") or a text stem with its options.
 */
public class CollectionQuestion {

    private String id;
    /**
     * Keeps the server's spelling, since keys match by field name.
     */
    private String exam_id;
    private String catagory;
    private String type;
    private String trunkName;
    /**
     * Null when the answer carries no resource object, so check it before reading url.
     */
    private Resource assignmentResource;
    /**
     * Null, not empty, when the answer has no options.
     */
    private List<Option> questionOptionses;

    public String getId() {
        return id;
    }

    public String getExam_id() {
        return exam_id;
    }

    public String getCatagory() {
        return catagory;
    }

    public String getType() {
        return type;
    }

    public String getTrunkName() {
        return trunkName;
    }

    public Resource getAssignmentResource() {
        return assignmentResource;
    }

    /**
     * Returns the stored list itself, so a caller's changes show in this question.
     */
    public List<Option> getQuestionOptionses() {
        return questionOptionses;
    }

    /** The question's picture. */
    public static class Resource {

        private String url;

        public String getUrl() {
            return url;
        }
    }

    /** One choice: its letter and its text. */
    public static class Option {

        private String answerOption;
        private String content;

        public String getAnswerOption() {
            return answerOption;
        }

        public String getContent() {
            return content;
        }
    }
}
