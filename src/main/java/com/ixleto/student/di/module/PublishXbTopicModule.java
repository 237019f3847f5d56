/*
 * Dagger module that returns the IPublishXbTopicView passed to its constructor and binds
 * IPublishXbTopicModel to the injected PublishXbTopicModelImp. Both bindings carry @PerActivity,
 * which ties them to the component that installs this module.
 */
package com.ixleto.student.di.module;

import cn.belmeria.android.base.di.scope.PerActivity;

import com.ixleto.student.mvp.model.api.superstudent.IPublishXbTopicModel;
import com.ixleto.student.mvp.model.api.superstudent.PublishXbTopicModelImp;
import com.ixleto.student.mvp.view.superstudent.IPublishXbTopicView;

import dagger.Provides;

@dagger.Module
public class PublishXbTopicModule {

    private IPublishXbTopicView view;

    public PublishXbTopicModule(IPublishXbTopicView view) {
        this.view = view;
    }

    @PerActivity
    @Provides
    IPublishXbTopicView providePublishXbTopicView() {
        return view;
    }

    @PerActivity
    @Provides
    IPublishXbTopicModel providePublishXbTopicModel(PublishXbTopicModelImp modelImp) {
        return modelImp;
    }
}
