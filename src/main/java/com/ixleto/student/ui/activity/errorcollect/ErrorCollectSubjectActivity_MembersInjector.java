/*
 * Sets the presenter on ErrorCollectSubjectActivity by copying one instance from the given
 * provider into mPresenter. The static create method is a shorthand for the constructor.
 */
package com.ixleto.student.ui.activity.errorcollect;

import com.ixleto.student.mvp.presenter.errorcollect.ErrorSubjectPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * ErrorCollectSubjectActivity presenter注入
 */

public final class ErrorCollectSubjectActivity_MembersInjector implements MembersInjector<ErrorCollectSubjectActivity> {

  private final Provider<ErrorSubjectPresenter> mPresenterProvider;

  public ErrorCollectSubjectActivity_MembersInjector(Provider<ErrorSubjectPresenter> mPresenterProvider) {
    // This check runs only when assertions are enabled; otherwise a null provider fails later, at
    // get().
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ErrorCollectSubjectActivity> create(Provider<ErrorSubjectPresenter> mPresenterProvider) {
    return new ErrorCollectSubjectActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ErrorCollectSubjectActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A fresh get() is called on every injection, so the provider decides whether instances are
    // shared.
    instance.mPresenter = mPresenterProvider.get();
  }

}
