/*
 * Binds a ForgetPasswordActivity layout to the activity's fields and click handlers, and clears
 * those fields again. bind looks up each view by id through the finder, casts it into the matching
 * field, and attaches listener objects that receive both this binder and the target. unbind should
 * follow bind; it nulls only the view fields and leaves the listeners on the views.
 */
package com.ixleto.student.ui.login;

import android.view.View;

import butterknife.ButterKnife;

import com.ixleto.student.R;

public class ForgetPasswordActivity$$ViewBinder<T extends ForgetPasswordActivity>
    implements ButterKnife.ViewBinder<T>
{

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source)
    {
        target.secondNum = finder.castView(finder.findRequiredView(source, R.id.secondNum, "field 'secondNum'"), R.id.secondNum, "field 'secondNum'");
        // The getValidate view is looked up once and used for both the field and its click
        // listener, so its description names both the field and the method.
        View view = finder.findRequiredView(source, R.id.getValidate, "field 'getValidate' and method 'clickGetValidate'");
        target.getValidate = finder.castView(view, R.id.getValidate, "field 'getValidate'");
        view.setOnClickListener(new ForgetGetValidateClickListener(this, target));
        target.userPhone = finder.castView(finder.findRequiredView(source, R.id.forget_user_phone, "field 'userPhone'"), R.id.forget_user_phone, "field 'userPhone'");
        target.valideNum = finder.castView(finder.findRequiredView(source, R.id.valide_num, "field 'valideNum'"), R.id.valide_num, "field 'valideNum'");
        target.passwordNum = finder.castView(finder.findRequiredView(source, R.id.password_num, "field 'passwordNum'"), R.id.password_num, "field 'passwordNum'");
        ((View)finder.findRequiredView(source, R.id.iv_left, "method 'clickLeft'")).setOnClickListener(new ForgetLeftClickListener(this, target));
        ((View)finder.findRequiredView(source, R.id.bt_next, "method 'clickNext'")).setOnClickListener(new ForgetNextClickListener(this, target));
    }

    /**
     * Only the five view fields are cleared; the click listeners set in bind stay attached to
     * their views.
     */
    @Override
    public void unbind(T target)
    {
        target.secondNum = null;
        target.getValidate = null;
        target.userPhone = null;
        target.valideNum = null;
        target.passwordNum = null;
    }
}
