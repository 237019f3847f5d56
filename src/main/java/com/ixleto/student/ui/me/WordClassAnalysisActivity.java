package com.ixleto.student.ui.me;

import com.ixleto.student.base.BaseActivity;

/**
 * One of the student's word-class analyses (extra analysis_id). The record's own screen is not in the first commit: nothing here but the screen.
 */
public class WordClassAnalysisActivity extends BaseActivity {
}
