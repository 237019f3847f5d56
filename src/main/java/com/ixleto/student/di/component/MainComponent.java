/*
 * Declares a PerActivity Dagger component that uses AppComponent and MainModule to inject a
 * StudentMainActivity.
 */
package com.ixleto.student.di.component;

import cn.belmeria.android.base.di.component.AppComponent;
import cn.belmeria.android.base.di.scope.PerActivity;

import com.ixleto.student.di.module.MainModule;
import com.ixleto.student.ui.activity.StudentMainActivity;

import dagger.Component;

@PerActivity
@Component(dependencies = AppComponent.class, modules = MainModule.class)
public interface MainComponent {
    void inject(StudentMainActivity activity);
}
