/*
 * Debounced listener that routes taps to clickGetValidate on ChangePasswordActivity; the
 * ButterKnife base class ignores a tap that arrives right after another.
 */
package com.ixleto.student.ui.me;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * The "get code" click of ChangePasswordActivity.
 */
class ChangePasswordValidateListener extends DebouncingOnClickListener {

    private final ChangePasswordActivity target;

    ChangePasswordValidateListener(ChangePasswordActivity$$ViewBinder binder, ChangePasswordActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        target.clickGetValidate();
    }
}
