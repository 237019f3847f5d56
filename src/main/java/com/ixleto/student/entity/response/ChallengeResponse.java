/*
 * Carries challenge questions nested under attributes, and callers read them through
 * getAttributes().getChallengingQuestions().
 */
package com.ixleto.student.entity.response;

import com.ixleto.student.entity.BaseListResponse;
import com.zenmevan.entity.wrongbook.ChallengingQuestion;

import java.util.List;

public class ChallengeResponse extends BaseListResponse {

    private Inner attributes;

    public Inner getAttributes() {
        return attributes;
    }

    public void setAttributes(Inner attributes) {
        this.attributes = attributes;
    }

    public class Inner{

        /**
         * The field is named questions, while its accessors define the bean property
         * challengingQuestions, so field-based readers and property-based readers see different
         * names.
         */
        private List<ChallengingQuestion>questions; // 挑战题目的集合

        public List<ChallengingQuestion> getChallengingQuestions() {
            return questions;
        }

        public void setChallengingQuestions(List<ChallengingQuestion>questions) {
            this.questions = questions;
        }
    }
}
