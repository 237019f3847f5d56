/*
 * Fills MyXbListActivity's mPresenter field from a Dagger Provider. create is a static factory for
 * the injector, and injectMembers throws NullPointerException on a null activity and otherwise
 * calls get() on the provider once per injection.
 */
package com.ixleto.student.ui.activity.superstudent;

import com.ixleto.student.mvp.presenter.superstudent.SuperStuFragmentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyXbListActivity_MembersInjector implements MembersInjector<MyXbListActivity> {
    private final Provider<SuperStuFragmentPresenter> mPresenterProvider;

    public MyXbListActivity_MembersInjector(
            Provider<SuperStuFragmentPresenter> mPresenterProvider) {
        // Checked only when Java assertions are enabled.
        assert mPresenterProvider != null;
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<MyXbListActivity> create(
            Provider<SuperStuFragmentPresenter> mPresenterProvider) {
        return new MyXbListActivity_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(MyXbListActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Whether get() returns a fresh or a shared presenter depends on the provider's scope.
        instance.mPresenter = mPresenterProvider.get();
    }
}
