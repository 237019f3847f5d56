/*
 * Declares a PerActivity Dagger component that joins AppComponent's bindings with
 * ErrorSubjectModule's view and model and injects them into an ErrorCollectSubjectActivity.
 */
package com.ixleto.student.di.component;

import cn.belmeria.android.base.di.component.AppComponent;
import cn.belmeria.android.base.di.scope.PerActivity;

import com.ixleto.student.di.module.ErrorSubjectModule;
import com.ixleto.student.ui.activity.errorcollect.ErrorCollectSubjectActivity;

import dagger.Component;

/**
 * Describe:科目列表Component
 */
@PerActivity
@Component(dependencies = AppComponent.class, modules = ErrorSubjectModule.class)
public interface ErrorSubjectComponent {
    void inject(ErrorCollectSubjectActivity activity);
}
