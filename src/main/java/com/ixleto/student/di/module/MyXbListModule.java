/*
 * Dagger module that binds ISuperStuFragmentView to the constructor's view and
 * ISuperStuFragmentModel to an injected SuperStuFragmentModelImp under @PerActivity.
 * SuperStuFragmentModule binds the same two types under @PerFragment, so a single component can
 * install only one of the two modules.
 */
package com.ixleto.student.di.module;

import cn.belmeria.android.base.di.scope.PerActivity;

import com.ixleto.student.mvp.model.api.superstudent.ISuperStuFragmentModel;
import com.ixleto.student.mvp.model.api.superstudent.SuperStuFragmentModelImp;
import com.ixleto.student.mvp.view.superstudent.ISuperStuFragmentView;

import dagger.Provides;

@dagger.Module
public class MyXbListModule {

    private ISuperStuFragmentView view;

    public MyXbListModule(ISuperStuFragmentView view) {
        this.view = view;
    }

    @PerActivity
    @Provides
    ISuperStuFragmentView provideSuperStuFragmentView() {
        return view;
    }


    @PerActivity
    @Provides
    ISuperStuFragmentModel provideSuperStuFragmentModel(SuperStuFragmentModelImp model) {
        return model;
    }
}
