/*
 * Supplies just this kind's title. The request and display come from TrunkAnswerActivity.
 */
package com.ixleto.student.ui.workbook;

/**
 * The answer and analysis of a choice question of the real questions (extra trunkId).
 */
public class ChoiceQuestionAnswerActivity extends TrunkAnswerActivity {

    @Override
    protected String title() {
        return "选择题答案";
    }
}
