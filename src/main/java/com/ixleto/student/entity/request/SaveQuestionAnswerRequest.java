/*
 * Holds one answer to a single question: the question id, the written solution, and an attached
 * resource described by a type string and a URL string.
 */
package com.ixleto.student.entity.request;

public class SaveQuestionAnswerRequest {
    private String question_id;
    private String answer_solution;
    /**
     * The resource type and URL are stored as separate strings, and nothing here checks that they
     * agree or that either one is set.
     */
    private String answer_resource_type;
    private String answer_resource_url;

    public String getQuestion_id() {
        return question_id;
    }

    public void setQuestion_id(String question_id) {
        this.question_id = question_id;
    }

    public String getAnswer_solution() {
        return answer_solution;
    }

    public void setAnswer_solution(String answer_solution) {
        this.answer_solution = answer_solution;
    }

    public String getAnswer_resource_type() {
        return answer_resource_type;
    }

    public void setAnswer_resource_type(String answer_resource_type) {
        this.answer_resource_type = answer_resource_type;
    }

    public String getAnswer_resource_url() {
        return answer_resource_url;
    }

    public void setAnswer_resource_url(String answer_resource_url) {
        this.answer_resource_url = answer_resource_url;
    }
}
