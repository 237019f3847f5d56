/*
 * Holds newly published items split into two Publish lists under attributes: exams and
 * assignments. A caller that wants one combined feed has to merge the two lists itself.
 */
package com.ixleto.student.entity.response;

import com.ixleto.student.entity.BaseListResponse;
import com.zenmevan.entity.home.Publish;

import java.util.List;

//最新发布
public class NewPublishResponse extends BaseListResponse {


    private Inner attributes;

    public Inner getAttributes() {
        return attributes;
    }

    public void setAttributes(Inner attributes) {
        this.attributes = attributes;
    }

    /**
     * Either list is null if it was never set, and neither getter substitutes an empty list.
     */
    public class Inner {

        private List<Publish> exams; // 考试列表
        private List<Publish> assignments; //作业列表

        public List<Publish> getExams() {
            return exams;
        }

        public void setExams(List<Publish> exams) {
            this.exams = exams;
        }

        public List<Publish> getAssignments() {
            return assignments;
        }

        public void setAssignments(List<Publish> assignments) {
            this.assignments = assignments;
        }
    }
}
