package com.ixleto.student.ui.me;

import com.ixleto.student.base.BaseActivity;

/**
 * A collected question (extras question_id, exam_id, isCollection). The record's own screen is not in the first commit: nothing here but the screen.
 */
public class AssignmentQuestionActivity extends BaseActivity {
}
