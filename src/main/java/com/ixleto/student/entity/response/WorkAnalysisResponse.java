/*
 * Carries the questions of an assignment analysis under attributes, and callers read them through
 * getAttributes().getWorkAnalysisQuestions().
 */
package com.ixleto.student.entity.response;

import com.ixleto.student.entity.BaseListResponse;
import com.zenmevan.entity.wrongbook.WorkAnalysisQuestion;

import java.util.List;

//作业分析题目集合
public class WorkAnalysisResponse extends BaseListResponse {


    private inner attributes;

    public inner getAttributes() {
        return attributes;
    }

    public void setAttributes(inner attributes) {
        this.attributes = attributes;
    }

    /**
     * The nested type is lower-case inner and non-static, so it is created through an enclosing
     * WorkAnalysisResponse.
     */
    public class inner{

        /**
         * The field is named questions, but its accessors define the property
         * workAnalysisQuestions, so field-based and property-based readers see different names.
         */
        private List<WorkAnalysisQuestion>questions;

        public List<WorkAnalysisQuestion> getWorkAnalysisQuestions() {
            return questions;
        }

        public void setWorkAnalysisQuestions(List<WorkAnalysisQuestion> questions) {
            this.questions = questions;
        }
    }
}
