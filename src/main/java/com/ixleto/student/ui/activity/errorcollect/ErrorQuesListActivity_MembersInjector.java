/*
 * Sets the presenter on ErrorQuesListActivity by assigning mPresenter from a provider. The static
 * create method wraps the constructor.
 */
package com.ixleto.student.ui.activity.errorcollect;

import com.ixleto.student.mvp.presenter.errorcollect.ErrorQuesPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * ErrorQuesListActivity presenter注入
 */

public final class ErrorQuesListActivity_MembersInjector implements MembersInjector<ErrorQuesListActivity> {

  private final Provider<ErrorQuesPresenter> mPresenterProvider;

  public ErrorQuesListActivity_MembersInjector(Provider<ErrorQuesPresenter> mPresenterProvider) {
    // This runs only with assertions enabled; without them a null provider fails at get() during
    // injection.
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ErrorQuesListActivity> create(Provider<ErrorQuesPresenter> mPresenterProvider) {
    return new ErrorQuesListActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ErrorQuesListActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A null activity is rejected above, so this assignment always has a target.
    instance.mPresenter = mPresenterProvider.get();
  }

}
