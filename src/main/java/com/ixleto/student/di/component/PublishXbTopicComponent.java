/*
 * Declares a PerActivity Dagger component that joins AppComponent's shared bindings with
 * PublishXbTopicModule and injects them into a PublishTopicSecondActivity.
 */
package com.ixleto.student.di.component;

import cn.belmeria.android.base.di.component.AppComponent;
import cn.belmeria.android.base.di.scope.PerActivity;

import com.ixleto.student.di.module.PublishXbTopicModule;
import com.ixleto.student.ui.activity.superstudent.PublishTopicSecondActivity;

import dagger.Component;

/**
 * Describe:发表话题Component
 */
@PerActivity
@Component(dependencies = AppComponent.class, modules = PublishXbTopicModule.class)
public interface PublishXbTopicComponent {
    void inject(PublishTopicSecondActivity activity);
}
