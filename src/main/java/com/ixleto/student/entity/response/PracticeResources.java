/*
 * One practice question set: the resource's id, URL, type and sort position, together with the
 * questions it contains. PracticeResourcesResponse returns a list of these, and each one holds its
 * own PracticeQuestion list.
 */
package com.ixleto.student.entity.response;

import java.util.List;

public class PracticeResources {

    /**
     * Null until set; the getter returns the stored list itself, not a copy.
     */
    private List<PracticeQuestion> practiceQuestions;//题目集合

    private String resource_id; //巩固练习习题集id
    private String resource_url; //巩固练习习题资源url
    private String resource_type;//巩固练习习题资源type
    /**
     * This sort orders resources, while PracticeQuestion.sort orders the questions within one
     * resource; both are text.
     */
    private String sort;

    public List<PracticeQuestion> getPracticeQuestions() {
        return practiceQuestions;
    }

    public void setPracticeQuestions(List<PracticeQuestion> practiceQuestions) {
        this.practiceQuestions = practiceQuestions;
    }

    public String getResource_id() {
        return resource_id;
    }

    public void setResource_id(String resource_id) {
        this.resource_id = resource_id;
    }

    public String getResource_url() {
        return resource_url;
    }

    public void setResource_url(String resource_url) {
        this.resource_url = resource_url;
    }

    public String getResource_type() {
        return resource_type;
    }

    public void setResource_type(String resource_type) {
        this.resource_type = resource_type;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }
}
