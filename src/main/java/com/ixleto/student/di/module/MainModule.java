/*
 * Dagger module for IMainView and IMainModel: it hands the graph the IMainView given to the
 * constructor and binds IMainModel to the injected MainModelImp, both under @PerActivity.
 */
package com.ixleto.student.di.module;

import cn.belmeria.android.base.di.scope.PerActivity;

import com.ixleto.student.mvp.model.api.main.IMainModel;
import com.ixleto.student.mvp.model.api.main.MainModelImp;
import com.ixleto.student.mvp.view.IMainView;

import dagger.Provides;

@dagger.Module
public class MainModule {

    private IMainView view;

    public MainModule(IMainView view) {
        this.view = view;
    }

    @PerActivity
    @Provides
    IMainView provideMainView(){
        return view;
    }

    @PerActivity
    @Provides
    IMainModel provideMainModel(MainModelImp modelImp){
        return modelImp;
    }
}
