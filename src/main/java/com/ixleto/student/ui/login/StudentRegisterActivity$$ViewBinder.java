package com.ixleto.student.ui.login;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.ixleto.student.R;

public class StudentRegisterActivity$$ViewBinder<T extends StudentRegisterActivity>
    implements ButterKnife.ViewBinder<T>
{

    @Override
    public void bind(ButterKnife.Finder finder, T studentregisteractivity, Object obj)
    {
        studentregisteractivity.et_name = (EditText)finder.castView((View)finder.findRequiredView(obj, R.id.et_name, "field 'et_name'"), R.id.et_name, "field 'et_name'");
        studentregisteractivity.et_idNum = (EditText)finder.castView((View)finder.findRequiredView(obj, R.id.et_id_num, "field 'et_idNum'"), R.id.et_id_num, "field 'et_idNum'");
        ((View)finder.findRequiredView(obj, R.id.bt_next, "method 'clickNext'")).setOnClickListener(new StudentNextClickListener(this, studentregisteractivity));
        ((View)finder.findRequiredView(obj, R.id.iv_left, "method 'clickLeft'")).setOnClickListener(new StudentLeftClickListener(this, studentregisteractivity));
    }

    @Override
    public void unbind(T studentregisteractivity)
    {
        studentregisteractivity.et_name = null;
        studentregisteractivity.et_idNum = null;
    }
}
