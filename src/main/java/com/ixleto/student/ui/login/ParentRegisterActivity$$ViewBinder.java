package com.ixleto.student.ui.login;

import android.view.View;

import butterknife.ButterKnife;

import com.ixleto.student.R;

public class ParentRegisterActivity$$ViewBinder<T extends ParentRegisterActivity>
    implements ButterKnife.ViewBinder<T>
{

    @Override
    public void bind(ButterKnife.Finder finder, T parentregisteractivity, Object obj)
    {
        ((View)finder.findRequiredView(obj, R.id.bt_next, "method 'clickNext'")).setOnClickListener(new ParentNextClickListener(this, parentregisteractivity));
        ((View)finder.findRequiredView(obj, R.id.iv_left, "method 'clickLeft'")).setOnClickListener(new ParentLeftClickListener(this, parentregisteractivity));
    }

    @Override
    public void unbind(T parentregisteractivity)
    {
    }
}
