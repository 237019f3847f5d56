/*
 * Sets the presenter on ErrorRedoActivity by copying one instance from the provider into
 * mPresenter. The static create method is a shortcut for the constructor.
 */
package com.ixleto.student.ui.activity.errorcollect;

import com.ixleto.student.mvp.presenter.errorcollect.ErrorRedoPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * ErrorRedoActivity presenter注入
 */

public final class ErrorRedoActivity_MembersInjector implements MembersInjector<ErrorRedoActivity> {

  private final Provider<ErrorRedoPresenter> mPresenterProvider;

  public ErrorRedoActivity_MembersInjector(Provider<ErrorRedoPresenter> mPresenterProvider) {
    // This is checked only when assertions are enabled; otherwise a null provider fails at get().
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ErrorRedoActivity> create(Provider<ErrorRedoPresenter> mPresenterProvider) {
    return new ErrorRedoActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ErrorRedoActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call to injectMembers asks the provider again, so it controls whether the presenter is
    // shared.
    instance.mPresenter = mPresenterProvider.get();
  }

}
