/*
 * Declares a PerFragment Dagger component that uses AppComponent and HomeModule to inject a
 * StudentHomeFragment.
 */
package com.ixleto.student.di.component;

import cn.belmeria.android.base.di.component.AppComponent;
import cn.belmeria.android.base.di.scope.PerFragment;

import com.ixleto.student.di.module.HomeModule;
import com.ixleto.student.ui.fragment.StudentHomeFragment;

import dagger.Component;

@PerFragment
@Component(dependencies = AppComponent.class, modules = HomeModule.class)
public interface HomeComponent {
    void inject(StudentHomeFragment fragment);
}
