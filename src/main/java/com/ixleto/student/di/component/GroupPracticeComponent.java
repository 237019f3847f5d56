/*
 * Declares a PerActivity Dagger component that joins AppComponent's bindings with
 * GroupPracticeModule and injects the result into a GroupPracticeActivity.
 */
package com.ixleto.student.di.component;

import cn.belmeria.android.base.di.component.AppComponent;
import cn.belmeria.android.base.di.scope.PerActivity;

import com.ixleto.student.di.module.GroupPracticeModule;
import com.ixleto.student.ui.activity.errorcollect.GroupPracticeActivity;

import dagger.Component;

/**
 * Describe:组合练习Component
 */
@PerActivity
@Component(dependencies = AppComponent.class, modules = GroupPracticeModule.class)
public interface GroupPracticeComponent {
    void inject(GroupPracticeActivity activity);
}
