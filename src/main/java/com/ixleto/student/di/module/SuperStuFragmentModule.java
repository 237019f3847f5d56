/*
 * Dagger module that provides the ISuperStuFragmentView passed to its constructor and exposes the
 * injected SuperStuFragmentModelImp as ISuperStuFragmentModel under @PerFragment. MyXbListModule
 * binds these same two types under @PerActivity, so one component cannot install both modules.
 */
package com.ixleto.student.di.module;

import cn.belmeria.android.base.di.scope.PerFragment;

import com.ixleto.student.mvp.model.api.superstudent.ISuperStuFragmentModel;
import com.ixleto.student.mvp.model.api.superstudent.SuperStuFragmentModelImp;
import com.ixleto.student.mvp.view.superstudent.ISuperStuFragmentView;

import dagger.Provides;

@dagger.Module
public class SuperStuFragmentModule {


    private ISuperStuFragmentView view;

    public SuperStuFragmentModule(ISuperStuFragmentView view) {
        this.view = view;
    }

    @PerFragment
    @Provides
    ISuperStuFragmentView provideSuperStuFragmentView() {
        return view;
    }


    @PerFragment
    @Provides
    ISuperStuFragmentModel provideSuperStuFragmentModel(SuperStuFragmentModelImp model) {
        return model;
    }


}
