/*
 * Passes debounced taps to clickNext on StudentRegisterActivity; taps the ButterKnife base class
 * drops never reach the screen.
 */
package com.ixleto.student.ui.login;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class StudentNextClickListener extends DebouncingOnClickListener {

    private final StudentRegisterActivity target;

    StudentNextClickListener(StudentRegisterActivity$$ViewBinder binder, StudentRegisterActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        target.clickNext();
    }
}
