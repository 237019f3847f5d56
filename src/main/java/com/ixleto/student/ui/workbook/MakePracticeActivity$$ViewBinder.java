/*
 * Binds the practice screen's two spinners and its count field into a MakePracticeActivity from a
 * root view, and clears those references again.
 */
package com.ixleto.student.ui.workbook;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.ixleto.common.widget.nicespinner.NiceSpinnerBlack;
import com.ixleto.student.R;

public class MakePracticeActivity$$ViewBinder<T extends MakePracticeActivity> implements ButterKnife.ViewBinder<T> {

  /**
   * Each lookup is required, so a layout missing one of the three ids fails here with the quoted
   * field name. The found view is then cast to the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.csp_subject, "field 'mSubSpinner'");
    target.mSubSpinner = finder.castView(view, R.id.csp_subject, "field 'mSubSpinner'");
    view = finder.findRequiredView(source, R.id.csp_time, "field 'mTimeSpinner'");
    target.mTimeSpinner = finder.castView(view, R.id.csp_time, "field 'mTimeSpinner'");
    view = finder.findRequiredView(source, R.id.et_account, "field 'et'");
    target.et = finder.castView(view, R.id.et_account, "field 'et'");
  }

  /**
   * Releases exactly the three views that bind assigned.
   */
  @Override public void unbind(T target) {
    target.mSubSpinner = null;
    target.mTimeSpinner = null;
    target.et = null;
  }
}
