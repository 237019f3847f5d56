/*
 * Sets the activity's mPresenter field from a provider. The provider is asked on every
 * injectMembers call, so whether the presenter is shared depends on that provider.
 */
package com.ixleto.student.ui.activity;

import com.ixleto.student.mvp.presenter.MainPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StudentMainActivity_MembersInjector
    implements MembersInjector<StudentMainActivity> {
  private final Provider<MainPresenter> mPresenterProvider;

  public StudentMainActivity_MembersInjector(Provider<MainPresenter> mPresenterProvider) {
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<StudentMainActivity> create(
      Provider<MainPresenter> mPresenterProvider) {
    return new StudentMainActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(StudentMainActivity instance) {
    // A null target fails at once with a NullPointerException rather than being skipped.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = mPresenterProvider.get();
  }
}
