/*
 * Supplies only the title 试卷解析 (exam paper analysis); loading and display come from
 * AnalysisRecordActivity.
 */
package com.ixleto.student.ui.me;

/**
 * One of the student's analyses of the exam analysis kind (extra analysis_id).
 */
public class ExamAnalysisActivity extends AnalysisRecordActivity {

    @Override
    protected String kindTitle() {
        return "试卷解析";
    }
}
