/*
 * Supplies only the title 课堂笔记 (class notes); loading and display come from
 * AnalysisRecordActivity.
 */
package com.ixleto.student.ui.me;

/**
 * One of the student's analyses of the class note kind (extra analysis_id).
 */
public class ClassNotesActivity extends AnalysisRecordActivity {

    @Override
    protected String kindTitle() {
        return "课堂笔记";
    }
}
