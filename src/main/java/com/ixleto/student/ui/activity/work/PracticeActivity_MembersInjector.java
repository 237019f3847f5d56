/*
 * Dagger members injector that sets PracticeActivity's mPresenter from its provider each time
 * injectMembers runs; create is the factory the component calls.
 */
package com.ixleto.student.ui.activity.work;

import com.ixleto.student.mvp.presenter.work.PracticePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PracticeActivity_MembersInjector implements MembersInjector<PracticeActivity> {
  private final Provider<PracticePresenter> mPresenterProvider;

  public PracticeActivity_MembersInjector(Provider<PracticePresenter> mPresenterProvider) {
    // Checked only when assertions are enabled.
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<PracticeActivity> create(
      Provider<PracticePresenter> mPresenterProvider) {
    return new PracticeActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(PracticeActivity instance) {
    // A null activity is rejected with a clear message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The presenter instance comes from provider.get(), so its scope follows the provider.
    instance.mPresenter = mPresenterProvider.get();
  }
}
