/*
 * Routes debounced taps to clickTeacher on the user-choice screen; a tap too close to the previous
 * one is dropped.
 */
package com.ixleto.student.ui.login;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class UserChooseTeacherListener extends DebouncingOnClickListener {

    private final UserChooseActivity target;

    UserChooseTeacherListener(UserChooseActivity$$ViewBinder binder, UserChooseActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        target.clickTeacher();
    }
}
