/*
 * Debounced click listener on the forgot-password screen that forwards each accepted tap to
 * clickGetValidate; the ButterKnife base class drops taps arriving too close together.
 */
package com.ixleto.student.ui.login;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ForgetGetValidateClickListener extends DebouncingOnClickListener {

    private final ForgetPasswordActivity target;

    ForgetGetValidateClickListener(ForgetPasswordActivity$$ViewBinder binder, ForgetPasswordActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        target.clickGetValidate();
    }
}
