/*
 * Wraps one page's list of ChallengingQuestion. The list is null until set, so an unset page
 * differs from an empty one.
 */
package com.zenmevan.entity.wrongbook;

import java.util.List;

/**
 * One page of the questions whose analysis others asked of the student.
 */
public class ChallengeResponse {

    private List<ChallengingQuestion> questions;

    public List<ChallengingQuestion> getQuestions() {
        return questions;
    }

    public void setQuestions(List<ChallengingQuestion> questions) {
        this.questions = questions;
    }
}
