/*
 * Static helper only; the private constructor keeps it from being instantiated.
 */
package com.ixleto.common.ui;

import javax.inject.Provider;

/**
 * Sets the presenter field the fragments inherit, in the shape Dagger gives inherited members.
 */
public final class BaseNewFragment_MembersInjector {

    private BaseNewFragment_MembersInjector() {
    }

    /**
     * Asks the provider once per call and overwrites any presenter already set.
     */
    public static <P> void injectMPresenter(BaseNewFragment<P> instance, Provider<P> mPresenterProvider) {
        instance.mPresenter = mPresenterProvider.get();
    }
}
