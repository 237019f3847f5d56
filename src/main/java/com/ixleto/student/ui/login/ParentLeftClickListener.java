/*
 * Sends debounced taps to clickLeft on the parent registration screen, holding that screen as its
 * only state.
 */
package com.ixleto.student.ui.login;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ParentLeftClickListener extends DebouncingOnClickListener {

    private final ParentRegisterActivity target;

    ParentLeftClickListener(ParentRegisterActivity$$ViewBinder binder, ParentRegisterActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        target.clickLeft();
    }
}
