/*
 * Returns the practice question sets under attributes; a caller walks
 * getAttributes().getPracticeResources(), then each set's getPracticeQuestions().
 */
package com.ixleto.student.entity.response;

import com.ixleto.student.entity.BaseListResponse;

import java.util.List;

public class PracticeResourcesResponse extends BaseListResponse {

    private Inner attributes;

    public Inner getAttributes() {
        return attributes;
    }

    public void setAttributes(Inner attributes) {
        this.attributes = attributes;
    }

    /**
     * Inner is a non-static inner class, so instances need an enclosing PracticeResourcesResponse.
     */
    public class Inner{

        private List<PracticeResources> practiceResources; // 巩固练习习题组

        public List<PracticeResources> getPracticeResources() {
            return practiceResources;
        }

        public void setPracticeResources(List<PracticeResources> practiceResources) {
            this.practiceResources = practiceResources;
        }
    }
}
