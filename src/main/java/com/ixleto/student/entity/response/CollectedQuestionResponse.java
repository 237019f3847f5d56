package com.ixleto.student.entity.response;

import com.zenmevan.c.a_2;

/**
 * One collected question (attributes.question).
 */
public class CollectedQuestionResponse extends a_2 {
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
