/*
 * Gives AnalysisRecordActivity only the title for this kind, and leaves all loading and display to
 * that class.
 */
package com.ixleto.student.ui.me;

/**
 * One of the student's analyses of the word-class analysis kind (extra analysis_id).
 */
public class WordClassAnalysisActivity extends AnalysisRecordActivity {

    @Override
    protected String kindTitle() {
        return "词类解析";
    }
}
