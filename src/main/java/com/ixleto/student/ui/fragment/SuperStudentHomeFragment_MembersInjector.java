/*
 * Dagger members injector for SuperStudentHomeFragment: it holds the presenter provider given at
 * creation and, on injectMembers, hands that provider to the base fragment's injector, which fills
 * the fragment's presenter field.
 */
package com.ixleto.student.ui.fragment;

import com.ixleto.common.ui.BaseNewFragment_MembersInjector;
import com.ixleto.student.mvp.presenter.superstudent.SuperStuFragmentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SuperStudentHomeFragment_MembersInjector
    implements MembersInjector<SuperStudentHomeFragment> {
  private final Provider<SuperStuFragmentPresenter> mPresenterProvider;

  public SuperStudentHomeFragment_MembersInjector(
      Provider<SuperStuFragmentPresenter> mPresenterProvider) {
    // Only checked when Java assertions are enabled, so a null provider otherwise passes through.
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SuperStudentHomeFragment> create(
      Provider<SuperStuFragmentPresenter> mPresenterProvider) {
    return new SuperStudentHomeFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SuperStudentHomeFragment instance) {
    // A null fragment is rejected before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseNewFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
