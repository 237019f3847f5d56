/*
 * Declares a PerFragment Dagger component that combines AppComponent's bindings with
 * SuperStuFragmentModule and injects a SuperStudentHomeFragment.
 */
package com.ixleto.student.di.component;

import cn.belmeria.android.base.di.component.AppComponent;
import cn.belmeria.android.base.di.scope.PerFragment;

import com.ixleto.student.di.module.SuperStuFragmentModule;
import com.ixleto.student.ui.fragment.SuperStudentHomeFragment;

import dagger.Component;

@PerFragment
@Component(dependencies = AppComponent.class, modules = SuperStuFragmentModule.class)
public interface SuperStuFragmentComponent {
    void inject(SuperStudentHomeFragment fragment);
}
