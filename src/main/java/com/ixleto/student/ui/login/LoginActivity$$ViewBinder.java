package com.ixleto.student.ui.login;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.ixleto.student.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity>
    implements ButterKnife.ViewBinder<T>
{

    @Override
    public void bind(ButterKnife.Finder finder, T loginactivity, Object obj)
    {
        loginactivity.et_phoneNum = (EditText)finder.castView((View)finder.findRequiredView(obj, R.id.et_phone_num, "field 'et_phoneNum'"), R.id.et_phone_num, "field 'et_phoneNum'");
        loginactivity.et_password = (EditText)finder.castView((View)finder.findRequiredView(obj, R.id.et_pass_num, "field 'et_password'"), R.id.et_pass_num, "field 'et_password'");
        ((View)finder.findRequiredView(obj, R.id.bt_login, "method 'clickLogin'")).setOnClickListener(new LoginClickListener(this, loginactivity));
        ((View)finder.findRequiredView(obj, R.id.tv_register, "method 'clickRegister'")).setOnClickListener(new RegisterClickListener(this, loginactivity));
        ((View)finder.findRequiredView(obj, R.id.tv_forget_account, "method 'clickForget'")).setOnClickListener(new ForgetAccountClickListener(this, loginactivity));
    }

    @Override
    public void unbind(T loginactivity)
    {
        loginactivity.et_phoneNum = null;
        loginactivity.et_password = null;
    }
}
