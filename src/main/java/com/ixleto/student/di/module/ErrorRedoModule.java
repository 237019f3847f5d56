/*
 * Supplies the redo screen's bindings: the constructor's view, and the injected ErrorRedoModelImp
 * exposed as IErrorRedoModel. Both are PerActivity, so a component holds one of each.
 */
package com.ixleto.student.di.module;

import cn.belmeria.android.base.di.scope.PerActivity;

import com.ixleto.student.mvp.model.api.errorcollect.ErrorRedoModelImp;
import com.ixleto.student.mvp.model.api.errorcollect.IErrorRedoModel;
import com.ixleto.student.mvp.view.errorcollect.IErrorRedoView;

import dagger.Provides;

/**
 * Describe:题目重做
 */
@dagger.Module
public class ErrorRedoModule {

    private IErrorRedoView view;

    /**
     * A null view is stored as is and surfaces only when the view factory's null check runs.
     */
    public ErrorRedoModule(IErrorRedoView view) {
        this.view = view;
    }

    @PerActivity
    @Provides
    IErrorRedoView provideErrorRedoView() {
        return view;
    }

    @PerActivity
    @Provides
    IErrorRedoModel provideErrorRedoModel(ErrorRedoModelImp model) {
        return model;
    }

}
