/*
 * Presenter for the main screen that just hands its injected model and view to the base presenter
 * and opts out of event bus registration.
 */
package com.ixleto.student.mvp.presenter;

import com.ixleto.common.mvp.base.BaseNewPresenter;
import com.ixleto.student.mvp.model.api.main.IMainModel;
import com.ixleto.student.mvp.view.IMainView;

import javax.inject.Inject;

public class MainPresenter extends BaseNewPresenter<IMainModel, IMainView> {
    @Inject
    public MainPresenter(IMainModel model, IMainView rootView) {
        super(model, rootView);
    }

    @Override
    public boolean useEventBus() {
        return false;
    }
}
