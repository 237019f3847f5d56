/*
 * Detail answer for one analysis. The analysis carries every AnalysisInner field plus content.
 * Either level is null when the server leaves that key out.
 */
package com.ixleto.student.entity.response;

import com.ixleto.student.entity.BaseListResponse;

/**
 * One of the student's analyses with its text (attributes.analysis).
 */
public class AnalysisDetailResponse extends BaseListResponse {
    private Inner attributes;

    public Inner getAttributes() {
        return attributes;
    }

    public static class Inner {
        private Analysis analysis;

        public Analysis getAnalysis() {
            return analysis;
        }
    }

    /** The list row's fields and the analysis text. */
    public static class Analysis extends AnalysisInner {
        private String content;

        public String getContent() {
            return content;
        }
    }
}
