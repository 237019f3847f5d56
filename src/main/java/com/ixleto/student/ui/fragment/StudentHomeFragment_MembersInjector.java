/*
 * Dagger members injector for StudentHomeFragment: it keeps a HomePresenter provider, and
 * injectMembers hands it to the base fragment's injector, which sets mPresenter.
 */
package com.ixleto.student.ui.fragment;

import com.ixleto.common.mvp.presenter.HomePresenter;
import com.ixleto.common.ui.BaseNewFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StudentHomeFragment_MembersInjector
    implements MembersInjector<StudentHomeFragment> {
  private final Provider<HomePresenter> mPresenterProvider;

  public StudentHomeFragment_MembersInjector(Provider<HomePresenter> mPresenterProvider) {
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<StudentHomeFragment> create(
      Provider<HomePresenter> mPresenterProvider) {
    return new StudentHomeFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(StudentHomeFragment instance) {
    // A null fragment is rejected with NullPointerException before anything is injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseNewFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
