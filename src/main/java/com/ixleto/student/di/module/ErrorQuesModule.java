/*
 * Supplies two bindings for the error-question list: the view passed to the constructor, and the
 * injected ErrorQuesModelImp exposed as IErrorQuesModel. Both are PerActivity, so a component
 * keeps one of each.
 */
package com.ixleto.student.di.module;

import cn.belmeria.android.base.di.scope.PerActivity;

import com.ixleto.student.mvp.model.api.errorcollect.ErrorQuesModelImp;
import com.ixleto.student.mvp.model.api.errorcollect.IErrorQuesModel;
import com.ixleto.student.mvp.view.errorcollect.IErrorQuesView;

import dagger.Provides;

/**
 * Describe:错题本列表
 */
@dagger.Module
public class ErrorQuesModule {

    private IErrorQuesView view;

    /**
     * A null view is accepted here but fails later, when the view factory's get() runs its null
     * check.
     */
    public ErrorQuesModule(IErrorQuesView view) {
        this.view = view;
    }

    @PerActivity
    @Provides
    IErrorQuesView provideErrorQuesView() {
        return view;
    }

    @PerActivity
    @Provides
    IErrorQuesModel provideErrorQuesModel(ErrorQuesModelImp model) {
        return model;
    }

}
