/*
 * Declares a PerActivity Dagger component that combines AppComponent's bindings with
 * ErrorRedoModule and injects them into an ErrorRedoActivity.
 */
package com.ixleto.student.di.component;

import cn.belmeria.android.base.di.component.AppComponent;
import cn.belmeria.android.base.di.scope.PerActivity;

import com.ixleto.student.di.module.ErrorRedoModule;
import com.ixleto.student.ui.activity.errorcollect.ErrorRedoActivity;

import dagger.Component;

/**
 * Describe:题目重做Component
 */
@PerActivity
@Component(dependencies = AppComponent.class, modules = ErrorRedoModule.class)
public interface ErrorRedoComponent {
    void inject(ErrorRedoActivity activity);
}
