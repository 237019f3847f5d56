/*
 * Declares the PerActivity component for StuWrokListActivity. DaggerWorkListComponent implements
 * it, and its build() needs both a WorkListModule and an AppComponent before it succeeds.
 */
package com.ixleto.student.di.component;

import cn.belmeria.android.base.di.component.AppComponent;
import cn.belmeria.android.base.di.scope.PerActivity;

import com.ixleto.student.di.module.WorkListModule;
import com.ixleto.student.ui.activity.work.StuWrokListActivity;

import dagger.Component;

/**
 * Describe:学生作业列表Component
 */
@PerActivity
@Component(dependencies = AppComponent.class, modules = WorkListModule.class)
public interface WorkListComponent {

    void inject(StuWrokListActivity stuWrokListActivity);
}
