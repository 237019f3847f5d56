/*
 * Attaches click listeners to the five tappable views of the role-choice layout: the student,
 * teacher and parent rows, the existing-account link and the back icon. Each listener forwards to
 * the matching method on the target activity. Views are only found, never stored, so unbind has
 * nothing to reset.
 */
package com.ixleto.student.ui.login;

import android.view.View;

import butterknife.ButterKnife;

import com.ixleto.student.R;

public class UserChooseActivity$$ViewBinder<T extends UserChooseActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The string only labels the error raised when this id is absent from the layout.
    view = finder.findRequiredView(source, R.id.linearLayout_student, "method 'clickStudent'");
    view.setOnClickListener(new UserChooseStudentListener(this, target));
    view = finder.findRequiredView(source, R.id.linearLayout_teacher, "method 'clickTeacher'");
    view.setOnClickListener(new UserChooseTeacherListener(this, target));
    view = finder.findRequiredView(source, R.id.linearLayout_parent, "method 'clickParent'");
    view.setOnClickListener(new UserChooseParentListener(this, target));
    view = finder.findRequiredView(source, R.id.tv_have_account, "method 'clickAccount'");
    view.setOnClickListener(new UserChooseAccountListener(this, target));
    view = finder.findRequiredView(source, R.id.iv_left, "method 'clickLeft'");
    view.setOnClickListener(new UserChooseLeftListener(this, target));
  }

  @Override public void unbind(T target) {
  }
}
