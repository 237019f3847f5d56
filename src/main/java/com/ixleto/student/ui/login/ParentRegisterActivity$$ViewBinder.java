/*
 * Attaches the next and back click listeners for ParentRegisterActivity. No view fields are bound,
 * so unbind has nothing to clear.
 */
package com.ixleto.student.ui.login;

import android.view.View;

import butterknife.ButterKnife;

import com.ixleto.student.R;

public class ParentRegisterActivity$$ViewBinder<T extends ParentRegisterActivity>
    implements ButterKnife.ViewBinder<T>
{

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source)
    {
        ((View)finder.findRequiredView(source, R.id.bt_next, "method 'clickNext'")).setOnClickListener(new ParentNextClickListener(this, target));
        ((View)finder.findRequiredView(source, R.id.iv_left, "method 'clickLeft'")).setOnClickListener(new ParentLeftClickListener(this, target));
    }

    @Override
    public void unbind(T target)
    {
    }
}
