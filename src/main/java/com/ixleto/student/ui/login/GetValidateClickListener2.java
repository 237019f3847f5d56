package com.ixleto.student.ui.login;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GetValidateClickListener2 extends DebouncingOnClickListener {

    private final ForgetPasswordActivity target;

    GetValidateClickListener2(ForgetPasswordActivity$$ViewBinder binder, ForgetPasswordActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        target.clickGetValidate();
    }
}
