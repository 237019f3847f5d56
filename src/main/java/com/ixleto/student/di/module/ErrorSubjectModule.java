/*
 * Supplies the subject screen's bindings: the constructor's view, and the injected SubjectModelImp
 * exposed as ISubjectModel. Both are PerActivity, so one of each is held per component.
 */
package com.ixleto.student.di.module;

import cn.belmeria.android.base.di.scope.PerActivity;

import com.ixleto.student.mvp.model.api.errorcollect.ISubjectModel;
import com.ixleto.student.mvp.model.api.errorcollect.SubjectModelImp;
import com.ixleto.student.mvp.view.errorcollect.ISubjectView;

import dagger.Provides;

/**
 * Describe:科目
 */
@dagger.Module
public class ErrorSubjectModule {

    private ISubjectView view;

    /**
     * A null view is accepted here and only fails when the view factory's get() checks it.
     */
    public ErrorSubjectModule(ISubjectView view) {
        this.view = view;
    }

    @PerActivity
    @Provides
    ISubjectView provideSubjectView() {
        return view;
    }

    @PerActivity
    @Provides
    ISubjectModel provideSubjectModel(SubjectModelImp model) {
        return model;
    }

}
