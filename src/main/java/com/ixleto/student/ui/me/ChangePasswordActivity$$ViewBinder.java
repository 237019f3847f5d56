/*
 * Binds the password-reset screen's five view fields from the source view. It attaches one click
 * listener, on the get-code view, which forwards to the activity's clickGetValidate. unbind nulls
 * all five fields.
 */
package com.ixleto.student.ui.me;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixleto.student.R;

public class ChangePasswordActivity$$ViewBinder<T extends ChangePasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.secondNum, "field 'secondNum'");
    target.secondNum = finder.castView(view, R.id.secondNum, "field 'secondNum'");
    // getValidate is both stored in a field and given a listener, so the description names both
    // uses and a missing id reports them together.
    view = finder.findRequiredView(source, R.id.getValidate, "field 'getValidate' and method 'clickGetValidate'");
    target.getValidate = finder.castView(view, R.id.getValidate, "field 'getValidate'");
    view.setOnClickListener(
      new ChangePasswordValidateListener(this, target));
    view = finder.findRequiredView(source, R.id.et_phone_num, "field 'userPhone'");
    target.userPhone = finder.castView(view, R.id.et_phone_num, "field 'userPhone'");
    view = finder.findRequiredView(source, R.id.check_num, "field 'valideNum'");
    target.valideNum = finder.castView(view, R.id.check_num, "field 'valideNum'");
    view = finder.findRequiredView(source, R.id.et_pass_num, "field 'passwordNum'");
    target.passwordNum = finder.castView(view, R.id.et_pass_num, "field 'passwordNum'");
  }

  /**
   * Listeners stay on the views; only the field references are cleared.
   */
  @Override public void unbind(T target) {
    target.secondNum = null;
    target.getValidate = null;
    target.userPhone = null;
    target.valideNum = null;
    target.passwordNum = null;
  }
}
