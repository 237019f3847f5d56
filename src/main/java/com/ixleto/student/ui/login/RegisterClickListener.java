/*
 * Forwards debounced taps to clickRegister on LoginActivity; the listener holds the screen and no
 * other state.
 */
package com.ixleto.student.ui.login;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RegisterClickListener extends DebouncingOnClickListener {

    private final LoginActivity target;

    RegisterClickListener(LoginActivity$$ViewBinder binder, LoginActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        target.clickRegister();
    }
}
