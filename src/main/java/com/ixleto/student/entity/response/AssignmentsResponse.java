/*
 * Wraps the homework and test list in an attributes object, so callers reach the entries through
 * getAttributes().getHomework().
 */
package com.ixleto.student.entity.response;

import com.ixleto.student.entity.BaseListResponse;

import java.util.List;

//作业和考试列表
public class AssignmentsResponse extends BaseListResponse {

    private Inner attributes;

    public Inner getAttributes() {
        return attributes;
    }

    public void setAttributes(Inner attributes) {
        this.attributes = attributes;
    }

    /**
     * Inner is non-static, so building one needs an enclosing response, as in response.new
     * Inner().
     */
    public class Inner{

        private List<Assignment> homework; // 作业列表

        public List<Assignment> getHomework() {
            return homework;
        }

        public void setHomework(List<Assignment> homework) {
            this.homework = homework;
        }
    }
}
