/*
 * Supplies the combined-practice bindings: the constructor's view, and the injected
 * GroupPracticeModelImp exposed as IGroupPracticeModel. Both carry PerActivity, so a component
 * keeps a single instance of each.
 */
package com.ixleto.student.di.module;

import cn.belmeria.android.base.di.scope.PerActivity;

import com.ixleto.student.mvp.model.api.errorcollect.GroupPracticeModelImp;
import com.ixleto.student.mvp.model.api.errorcollect.IGroupPracticeModel;
import com.ixleto.student.mvp.view.errorcollect.IGroupPracticeView;

import dagger.Provides;

/**
 * Describe:组合练习
 */
@dagger.Module
public class GroupPracticeModule {

    private IGroupPracticeView view;

    /**
     * The view is stored without a check; a null here only fails where a caller null-checks the
     * provided view.
     */
    public GroupPracticeModule(IGroupPracticeView view) {
        this.view = view;
    }

    @PerActivity
    @Provides
    IGroupPracticeView provideGroupPracticeView() {
        return view;
    }

    @PerActivity
    @Provides
    IGroupPracticeModel provideGroupPracticeModel(GroupPracticeModelImp model) {
        return model;
    }

}
