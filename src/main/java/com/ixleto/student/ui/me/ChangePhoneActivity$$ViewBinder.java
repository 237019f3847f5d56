/*
 * Binds the phone-change screen's four view fields from the source view and attaches a click
 * listener on the get-code view that forwards to the activity's clickGetValidate. unbind nulls the
 * same four fields.
 */
package com.ixleto.student.ui.me;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixleto.student.R;

public class ChangePhoneActivity$$ViewBinder<T extends ChangePhoneActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.secondNum, "field 'secondNum'");
    target.secondNum = finder.castView(view, R.id.secondNum, "field 'secondNum'");
    // Here the get-code view has the id tv_getValidate, unlike getValidate on the password screen,
    // although the field and method names match.
    view = finder.findRequiredView(source, R.id.tv_getValidate, "field 'getValidate' and method 'clickGetValidate'");
    target.getValidate = finder.castView(view, R.id.tv_getValidate, "field 'getValidate'");
    view.setOnClickListener(
      new ChangePhoneValidateListener(this, target));
    view = finder.findRequiredView(source, R.id.et_phone_num, "field 'userPhone'");
    target.userPhone = finder.castView(view, R.id.et_phone_num, "field 'userPhone'");
    view = finder.findRequiredView(source, R.id.check_num, "field 'valideNum'");
    target.valideNum = finder.castView(view, R.id.check_num, "field 'valideNum'");
  }

  /**
   * The listener stays attached; only the field references are cleared.
   */
  @Override public void unbind(T target) {
    target.secondNum = null;
    target.getValidate = null;
    target.userPhone = null;
    target.valideNum = null;
  }
}
