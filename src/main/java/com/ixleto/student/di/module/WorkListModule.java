/*
 * Dagger module that hands out the view given to its constructor and binds IWorkListModel to
 * WorkListModelImp, both in the PerActivity scope.
 */
package com.ixleto.student.di.module;

import cn.belmeria.android.base.di.scope.PerActivity;

import com.ixleto.student.mvp.model.api.work.IWorkListModel;
import com.ixleto.student.mvp.model.api.work.WorkListModelImp;
import com.ixleto.student.mvp.view.work.IWorkListView;

import dagger.Module;
import dagger.Provides;

@Module
public class WorkListModule {

    /**
     * Kept so provideWorkListView returns this same view to every injection in the scope.
     */
    private IWorkListView view;

    public WorkListModule(IWorkListView view) {
        this.view = view;
    }

    @PerActivity
    @Provides
    IWorkListView provideWorkListView() {
        return view;
    }

    @PerActivity
    @Provides
    IWorkListModel provideWorkListModel(WorkListModelImp model) {
        return model;
    }

}
