/*
 * Fills PublishTopicSecondActivity's mPresenter from a Dagger Provider. The constructor stores the
 * provider, and create wraps the constructor as a static factory. injectMembers rejects a null
 * activity, then calls get() once per injection.
 */
package com.ixleto.student.ui.activity.superstudent;

import com.ixleto.student.mvp.presenter.superstudent.PublishXbTopicPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PublishTopicSecondActivity_MembersInjector implements MembersInjector<PublishTopicSecondActivity> {
    private final Provider<PublishXbTopicPresenter> mPresenterProvider;

    public PublishTopicSecondActivity_MembersInjector(Provider<PublishXbTopicPresenter> mPresenterProvider) {
        // Checked only when Java assertions are enabled; otherwise a null provider fails later, at
        // injection.
        assert mPresenterProvider != null;
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<PublishTopicSecondActivity> create(
            Provider<PublishXbTopicPresenter> mPresenterProvider) {
        return new PublishTopicSecondActivity_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(PublishTopicSecondActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.mPresenter = mPresenterProvider.get();
    }
}
