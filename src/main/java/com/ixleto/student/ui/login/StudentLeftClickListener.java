/*
 * Passes debounced taps to clickLeft on the student registration screen; the listener keeps only
 * that screen.
 */
package com.ixleto.student.ui.login;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class StudentLeftClickListener extends DebouncingOnClickListener {

    private final StudentRegisterActivity target;

    StudentLeftClickListener(StudentRegisterActivity$$ViewBinder binder, StudentRegisterActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        target.clickLeft();
    }
}
