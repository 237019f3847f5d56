/*
 * Only the title differs. TrunkAnswerActivity loads and shows the answer for the trunkId extra.
 */
package com.ixleto.student.ui.workbook;

/**
 * The answer and analysis of an essay question of the real questions (extra trunkId).
 */
public class AnswerQuestionAnswerActivity extends TrunkAnswerActivity {

    @Override
    protected String title() {
        return "问答题答案";
    }
}
