/*
 * Fills the activity's four view fields from the given source view: the name, ID number and
 * password inputs, plus the school name label. castView converts each found view to the field's
 * type. unbind nulls the same four fields so the activity keeps no view references after
 * unbinding.
 */
package com.ixleto.student.ui.me;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixleto.student.R;

public class ChangeBindInfoActivity$$ViewBinder<T extends ChangeBindInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Only fields are bound; this binder registers no click listeners.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_name, "field 'et_name'");
    target.et_name = finder.castView(view, R.id.et_name, "field 'et_name'");
    view = finder.findRequiredView(source, R.id.et_id_num, "field 'et_id_num'");
    target.et_id_num = finder.castView(view, R.id.et_id_num, "field 'et_id_num'");
    view = finder.findRequiredView(source, R.id.et_password, "field 'et_password'");
    target.et_password = finder.castView(view, R.id.et_password, "field 'et_password'");
    view = finder.findRequiredView(source, R.id.tv_school_name, "field 'schoolName'");
    target.schoolName = finder.castView(view, R.id.tv_school_name, "field 'schoolName'");
  }

  @Override public void unbind(T target) {
    target.et_name = null;
    target.et_id_num = null;
    target.et_password = null;
    target.schoolName = null;
  }
}
