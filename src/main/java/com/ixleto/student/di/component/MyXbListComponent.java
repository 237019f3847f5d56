/*
 * Declares a PerActivity Dagger component that combines AppComponent's bindings with
 * MyXbListModule and injects them into a MyXbListActivity.
 */
package com.ixleto.student.di.component;

import cn.belmeria.android.base.di.component.AppComponent;
import cn.belmeria.android.base.di.scope.PerActivity;

import com.ixleto.student.di.module.MyXbListModule;
import com.ixleto.student.ui.activity.superstudent.MyXbListActivity;

import dagger.Component;

/**
 * Describe:我的学霸之路
 */
@PerActivity
@Component(dependencies = AppComponent.class, modules = MyXbListModule.class)
public interface MyXbListComponent {
    void inject(MyXbListActivity activity);
}
