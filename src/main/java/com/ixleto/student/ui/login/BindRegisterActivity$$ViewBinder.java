/*
 * Attaches BindRegisterActivity's five fields to their views and wires four click targets to its
 * methods. Every view must be present in the layout, or binding fails naming the quoted member.
 * unbind clears the five fields only.
 */
package com.ixleto.student.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixleto.student.R;

public class BindRegisterActivity$$ViewBinder<T extends BindRegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.secondNum, "field 'secondNum'");
    target.secondNum = finder.castView(view, R.id.secondNum, "field 'secondNum'");
    // The getValidate view is both a field and a click target, so one lookup feeds both. The field
    // lets the activity disable and relabel the same view it listens on.
    view = finder.findRequiredView(source, R.id.getValidate, "field 'getValidate' and method 'clickGetValidate'");
    target.getValidate = finder.castView(view, R.id.getValidate, "field 'getValidate'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.clickGetValidate();
        }
      });
    view = finder.findRequiredView(source, R.id.bindUserPhone, "field 'userPhone'");
    target.userPhone = finder.castView(view, R.id.bindUserPhone, "field 'userPhone'");
    view = finder.findRequiredView(source, R.id.check_num, "field 'valideNum'");
    target.valideNum = finder.castView(view, R.id.check_num, "field 'valideNum'");
    view = finder.findRequiredView(source, R.id.password_num, "field 'passwordNum'");
    target.passwordNum = finder.castView(view, R.id.password_num, "field 'passwordNum'");
    // Click targets without fields are never stored, so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.iv_left_this, "method 'clickLeft'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.clickLeft();
        }
      });
    view = finder.findRequiredView(source, R.id.bt_next, "method 'clickNext'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.clickNext();
        }
      });
  }

  @Override public void unbind(T target) {
    target.secondNum = null;
    target.getValidate = null;
    target.userPhone = null;
    target.valideNum = null;
    target.passwordNum = null;
  }
}
