/*
 * Dagger module for IHomeView and IHomeModel: the view is the object passed to the constructor,
 * and IHomeModel is bound to whatever IHomeModelImp the graph builds, both under @PerFragment.
 */
package com.ixleto.student.di.module;

import cn.belmeria.android.base.di.scope.PerFragment;

import com.ixleto.common.mvp.model.api.home.contact.IHomeModel;
import com.ixleto.common.mvp.model.api.home.imp.IHomeModelImp;
import com.ixleto.common.mvp.view.IHomeView;

import dagger.Provides;

@dagger.Module
public class HomeModule {

    IHomeView view;

    public HomeModule(IHomeView view) {
        this.view = view;
    }

    @PerFragment
    @Provides
    IHomeView provideHomeView() {
        return view;
    }

    @PerFragment
    @Provides
    IHomeModel provideMainModel(IHomeModelImp model) {
        return model;
    }
}
