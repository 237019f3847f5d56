package com.ixleto.student.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixleto.student.R;

public class ForgetPasswordActivity$$ViewBinder<T extends ForgetPasswordActivity>
    implements ButterKnife.ViewBinder<T>
{

    @Override
    public void bind(ButterKnife.Finder finder, T forgetpasswordactivity, Object obj)
    {
        forgetpasswordactivity.secondNum = (TextView)finder.castView((View)finder.findRequiredView(obj, R.id.secondNum, "field 'secondNum'"), R.id.secondNum, "field 'secondNum'");
        View view = (View)finder.findRequiredView(obj, R.id.getValidate, "field 'getValidate' and method 'clickGetValidate'");
        forgetpasswordactivity.getValidate = (TextView)finder.castView(view, R.id.getValidate, "field 'getValidate'");
        view.setOnClickListener(new ForgetGetValidateClickListener(this, forgetpasswordactivity));
        forgetpasswordactivity.userPhone = (EditText)finder.castView((View)finder.findRequiredView(obj, R.id.forget_user_phone, "field 'userPhone'"), R.id.forget_user_phone, "field 'userPhone'");
        forgetpasswordactivity.valideNum = (EditText)finder.castView((View)finder.findRequiredView(obj, R.id.valide_num, "field 'valideNum'"), R.id.valide_num, "field 'valideNum'");
        forgetpasswordactivity.passwordNum = (EditText)finder.castView((View)finder.findRequiredView(obj, R.id.password_num, "field 'passwordNum'"), R.id.password_num, "field 'passwordNum'");
        ((View)finder.findRequiredView(obj, R.id.iv_left, "method 'clickLeft'")).setOnClickListener(new ForgetLeftClickListener(this, forgetpasswordactivity));
        ((View)finder.findRequiredView(obj, R.id.bt_next, "method 'clickNext'")).setOnClickListener(new ForgetNextClickListener(this, forgetpasswordactivity));
    }

    @Override
    public void unbind(T forgetpasswordactivity)
    {
        forgetpasswordactivity.secondNum = null;
        forgetpasswordactivity.getValidate = null;
        forgetpasswordactivity.userPhone = null;
        forgetpasswordactivity.valideNum = null;
        forgetpasswordactivity.passwordNum = null;
    }
}
