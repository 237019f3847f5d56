/*
 * Binds the name and ID number fields of a StudentRegisterActivity layout and attaches its next
 * and back click listeners. unbind nulls only the two fields.
 */
package com.ixleto.student.ui.login;

import android.view.View;

import butterknife.ButterKnife;

import com.ixleto.student.R;

public class StudentRegisterActivity$$ViewBinder<T extends StudentRegisterActivity>
    implements ButterKnife.ViewBinder<T>
{

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source)
    {
        target.et_name = finder.castView(finder.findRequiredView(source, R.id.et_name, "field 'et_name'"), R.id.et_name, "field 'et_name'");
        target.et_idNum = finder.castView(finder.findRequiredView(source, R.id.et_id_num, "field 'et_idNum'"), R.id.et_id_num, "field 'et_idNum'");
        ((View)finder.findRequiredView(source, R.id.bt_next, "method 'clickNext'")).setOnClickListener(new StudentNextClickListener(this, target));
        ((View)finder.findRequiredView(source, R.id.iv_left, "method 'clickLeft'")).setOnClickListener(new StudentLeftClickListener(this, target));
    }

    @Override
    public void unbind(T target)
    {
        // The click listeners attached in bind stay on their views after this runs.
        target.et_name = null;
        target.et_idNum = null;
    }
}
