/*
 * Dagger module for IPracticeView and IPracticeModel: it returns the IPracticeView given to its
 * constructor and exposes the injected PracticeModelImp as IPracticeModel, with both bindings
 * annotated @PerActivity.
 */
package com.ixleto.student.di.module;

import cn.belmeria.android.base.di.scope.PerActivity;

import com.ixleto.student.mvp.model.api.work.IPracticeModel;
import com.ixleto.student.mvp.model.api.work.PracticeModelImp;
import com.ixleto.student.mvp.view.work.IPracticeView;

import dagger.Provides;

@dagger.Module
public class PracticeModule {

    private IPracticeView view;

    public PracticeModule(IPracticeView view) {
        this.view = view;
    }

    @PerActivity
    @Provides
    IPracticeView providePracticeView() {
        return view;
    }

    @PerActivity
    @Provides
    IPracticeModel providePracticeModel(PracticeModelImp modelImp) {
        return modelImp;
    }
}
