/*
 * Debounced listener that routes taps to clickGetValidate on ChangePhoneActivity; the ButterKnife
 * base class ignores a tap that arrives right after another.
 */
package com.ixleto.student.ui.me;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * The "get code" click of ChangePhoneActivity.
 */
class ChangePhoneValidateListener extends DebouncingOnClickListener {

    private final ChangePhoneActivity target;

    ChangePhoneValidateListener(ChangePhoneActivity$$ViewBinder binder, ChangePhoneActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        target.clickGetValidate();
    }
}
