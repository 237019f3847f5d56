/*
 * Dagger members injector that fills SuperStudentHomeActivity's mPresenter from the provider it
 * was built with; create is the factory the component uses.
 */
package com.ixleto.student.ui.activity.superstudent;

import com.ixleto.student.mvp.presenter.superstudent.SuperStuActPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SuperStudentHomeActivity_MembersInjector implements MembersInjector<SuperStudentHomeActivity> {
  private final Provider<SuperStuActPresenter> mPresenterProvider;

  public SuperStudentHomeActivity_MembersInjector(
      Provider<SuperStuActPresenter> mPresenterProvider) {
    // Holds only when assertions are enabled; otherwise a null provider would fail only at
    // injection.
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SuperStudentHomeActivity> create(
      Provider<SuperStuActPresenter> mPresenterProvider) {
    return new SuperStudentHomeActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SuperStudentHomeActivity instance) {
    // Refuses a null activity outright rather than failing at the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call takes a fresh provider.get(); whether that returns a new or a shared presenter
    // depends on the provider's scope.
    instance.mPresenter = mPresenterProvider.get();
  }
}
