/*
 * Declares a PerActivity Dagger component that combines AppComponent's bindings with
 * SuperStuActModule and injects a SuperStudentHomeActivity.
 */
package com.ixleto.student.di.component;

import cn.belmeria.android.base.di.component.AppComponent;
import cn.belmeria.android.base.di.scope.PerActivity;

import com.ixleto.student.di.module.SuperStuActModule;
import com.ixleto.student.ui.activity.superstudent.SuperStudentHomeActivity;

import dagger.Component;

@PerActivity
@Component(dependencies = AppComponent.class, modules = SuperStuActModule.class)
public interface SuperStuActComponent {
    void inject(SuperStudentHomeActivity activity);
}
