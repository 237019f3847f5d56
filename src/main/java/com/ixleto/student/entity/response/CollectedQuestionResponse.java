/*
 * Answer for one collected question, read through attributes.question. Either level is null when
 * the server leaves it out.
 */
package com.ixleto.student.entity.response;

import com.ixleto.student.entity.BaseListResponse;

/**
 * One collected question (attributes.question).
 */
public class CollectedQuestionResponse extends BaseListResponse {
    private Inner attributes;

    public Inner getAttributes() {
        return attributes;
    }

    public static class Inner {
        private CollectionQuestion question;

        public CollectionQuestion getQuestion() {
            return question;
        }
    }
}
