/*
 * Returns one error-question group, nested under attributes: the group id and the list of
 * resources in that group. The id field has the same name as the one in SaveErrorPracticeRequest.
 */
package com.ixleto.student.entity.response;

import com.ixleto.student.entity.BaseListResponse;
import com.zenmevan.entity.wrongbook.GroupErrorResources;

import java.util.List;

/**
 * 错题习题组
 */
public class GroupErrorQuestionsResponse extends BaseListResponse {

    private Inner attributes;

    public Inner getAttributes() {
        return attributes;
    }

    public void setAttributes(Inner attributes) {
        this.attributes = attributes;
    }

    /**
     * Inner is non-static, so creating one needs an enclosing GroupErrorQuestionsResponse, as in
     * response.new Inner().
     */
    public class Inner{
        private String question_error_group_id;
        private List<GroupErrorResources> resources; // 习题组集合

        public String getQuestion_error_group_id() {
            return question_error_group_id;
        }

        public void setQuestion_error_group_id(String question_error_group_id) {
            this.question_error_group_id = question_error_group_id;
        }

        public List<GroupErrorResources> getResources() {
            return resources;
        }

        public void setResources(List<GroupErrorResources> resources) {
            this.resources = resources;
        }
    }
}
