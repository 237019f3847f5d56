/*
 * Debounced click listener that forwards each accepted tap to clickLeft on the teacher
 * registration screen, and does nothing else.
 */
package com.ixleto.student.ui.login;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TeacherRegisterLeftListener extends DebouncingOnClickListener {

    private final TeacherRegisterActivity target;

    TeacherRegisterLeftListener(TeacherRegisterActivity$$ViewBinder binder, TeacherRegisterActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        target.clickLeft();
    }
}
