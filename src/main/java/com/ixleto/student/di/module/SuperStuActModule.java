/*
 * Dagger module that supplies the ISuperStuActView handed to its constructor and binds
 * ISuperStuActModel to the injected SuperStuActModelImp. Both bindings are @PerActivity, so they
 * are tied to the component that installs the module.
 */
package com.ixleto.student.di.module;

import cn.belmeria.android.base.di.scope.PerActivity;

import com.ixleto.student.mvp.model.api.superstudent.ISuperStuActModel;
import com.ixleto.student.mvp.model.api.superstudent.SuperStuActModelImp;
import com.ixleto.student.mvp.view.superstudent.ISuperStuActView;

import dagger.Provides;

@dagger.Module
public class SuperStuActModule {

    private ISuperStuActView view;

    public SuperStuActModule(ISuperStuActView view) {
        this.view = view;
    }

    @PerActivity
    @Provides
    ISuperStuActView provideSuperStuActView() {
        return view;
    }


    @PerActivity
    @Provides
    ISuperStuActModel provideSuperStuActModel(SuperStuActModelImp model) {
        return model;
    }
}
