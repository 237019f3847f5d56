/*
 * Wires the two click targets of the teacher registration layout to listener objects that forward
 * to the activity; findRequiredView fails if either id is missing from the layout.
 */
package com.ixleto.student.ui.login;

import android.view.View;

import butterknife.ButterKnife;

import com.ixleto.student.R;

public class TeacherRegisterActivity$$ViewBinder<T extends TeacherRegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bt_next, "method 'clickNext'");
    view.setOnClickListener(new TeacherRegisterNextListener(this, target));
    view = finder.findRequiredView(source, R.id.iv_left, "method 'clickLeft'");
    view.setOnClickListener(new TeacherRegisterLeftListener(this, target));
  }

  /**
   * Nothing to clear here: bind stores no views in fields, it only sets listeners on the views
   * themselves.
   */
  @Override public void unbind(T target) {
  }
}
