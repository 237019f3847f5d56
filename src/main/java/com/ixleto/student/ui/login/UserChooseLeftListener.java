/*
 * Routes debounced taps to clickLeft on UserChooseActivity; the listener holds the screen and no
 * other state.
 */
package com.ixleto.student.ui.login;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class UserChooseLeftListener extends DebouncingOnClickListener {

    private final UserChooseActivity target;

    UserChooseLeftListener(UserChooseActivity$$ViewBinder binder, UserChooseActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        target.clickLeft();
    }
}
