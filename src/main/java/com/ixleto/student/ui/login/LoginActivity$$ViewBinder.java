/*
 * Binds the phone and password fields of a LoginActivity layout and attaches listeners for the
 * login, register and forgot-account views. Each listener gets this binder and the target, and
 * unbind nulls only the two EditText fields.
 */
package com.ixleto.student.ui.login;

import android.view.View;

import butterknife.ButterKnife;

import com.ixleto.student.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity>
    implements ButterKnife.ViewBinder<T>
{

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source)
    {
        target.et_phoneNum = finder.castView(finder.findRequiredView(source, R.id.et_phone_num, "field 'et_phoneNum'"), R.id.et_phone_num, "field 'et_phoneNum'");
        target.et_password = finder.castView(finder.findRequiredView(source, R.id.et_pass_num, "field 'et_password'"), R.id.et_pass_num, "field 'et_password'");
        ((View)finder.findRequiredView(source, R.id.bt_login, "method 'clickLogin'")).setOnClickListener(new LoginClickListener(this, target));
        ((View)finder.findRequiredView(source, R.id.tv_register, "method 'clickRegister'")).setOnClickListener(new RegisterClickListener(this, target));
        ((View)finder.findRequiredView(source, R.id.tv_forget_account, "method 'clickForget'")).setOnClickListener(new ForgetAccountClickListener(this, target));
    }

    /**
     * The click listeners attached in bind stay on their views after this runs.
     */
    @Override
    public void unbind(T target)
    {
        target.et_phoneNum = null;
        target.et_password = null;
    }
}
