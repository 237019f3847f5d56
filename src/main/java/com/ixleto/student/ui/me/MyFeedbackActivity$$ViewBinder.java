/*
 * Binds MyFeedbackActivity for ButterKnife. bind casts the required view et_my_suggestion into
 * mySuggestion and routes clicks on bt_submit to clickSubmit, and unbind clears mySuggestion.
 */
package com.ixleto.student.ui.me;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixleto.student.R;

public class MyFeedbackActivity$$ViewBinder<T extends MyFeedbackActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_my_suggestion, "field 'mySuggestion'");
    target.mySuggestion = finder.castView(view, R.id.et_my_suggestion, "field 'mySuggestion'");
    view = finder.findRequiredView(source, R.id.bt_submit, "method 'clickSubmit'");
    // DebouncingOnClickListener lets one click through and ignores further clicks until the main
    // thread has handled it, which keeps rapid taps from submitting twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.clickSubmit();
        }
      });
  }

  @Override public void unbind(T target) {
    target.mySuggestion = null;
  }
}
