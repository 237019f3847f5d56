/*
 * Ties one model to one view. If useEventBus is overridden to return true, the presenter registers
 * with EventBus when built and unregisters in onDestroy. onDestroy also destroys the model and
 * drops both references.
 */
package com.ixleto.common.mvp.base;

import org.greenrobot.eventbus.EventBus;

public class BaseNewPresenter<M extends IModel, V extends BaseView> {

    protected M mModel;
    protected V mRootView;

    public BaseNewPresenter(M model, V rootView) {
        this.mModel = model;
        this.mRootView = rootView;
        // Runs inside the constructor, so an override must not depend on subclass fields, which
        // are not yet assigned.
        if (useEventBus()) {
            EventBus.getDefault().register(this);
        }
    }

    /** Whether this presenter receives events; it must then declare a subscriber. */
    public boolean useEventBus() {
        return false;
    }

    public void onDestroy() {
        if (useEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        if (mModel != null) {
            mModel.onDestroy();
        }
        // Cleared so nothing reaches the destroyed view; code running after onDestroy must expect
        // nulls.
        mModel = null;
        mRootView = null;
    }
}
