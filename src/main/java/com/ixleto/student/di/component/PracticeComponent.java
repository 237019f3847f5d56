/*
 * Declares a PerActivity Dagger component that uses AppComponent and PracticeModule to inject a
 * PracticeActivity.
 */
package com.ixleto.student.di.component;

import cn.belmeria.android.base.di.component.AppComponent;
import cn.belmeria.android.base.di.scope.PerActivity;

import com.ixleto.student.di.module.PracticeModule;
import com.ixleto.student.ui.activity.work.PracticeActivity;

import dagger.Component;

@PerActivity
@Component(dependencies = AppComponent.class, modules = PracticeModule.class)
public interface PracticeComponent {
    void inject(PracticeActivity activity);
}
