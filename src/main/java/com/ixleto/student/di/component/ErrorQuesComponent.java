/*
 * Declares a PerActivity Dagger component that draws shared bindings from AppComponent and
 * ErrorQuesModule, and injects them into an ErrorQuesListActivity through inject().
 */
package com.ixleto.student.di.component;

import cn.belmeria.android.base.di.component.AppComponent;
import cn.belmeria.android.base.di.scope.PerActivity;

import com.ixleto.student.di.module.ErrorQuesModule;
import com.ixleto.student.ui.activity.errorcollect.ErrorQuesListActivity;

import dagger.Component;

/**
 * Describe:错题本列表Component
 */
@PerActivity
@Component(dependencies = AppComponent.class, modules = ErrorQuesModule.class)
public interface ErrorQuesComponent {
    void inject(ErrorQuesListActivity activity);
}
