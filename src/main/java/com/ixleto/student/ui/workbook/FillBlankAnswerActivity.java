/*
 * The title is the only difference from TrunkAnswerActivity, which does all the work.
 */
package com.ixleto.student.ui.workbook;

/**
 * The answer and analysis of a completion question of the real questions (extra trunkId).
 */
public class FillBlankAnswerActivity extends TrunkAnswerActivity {

    @Override
    protected String title() {
        return "填空题答案";
    }
}
