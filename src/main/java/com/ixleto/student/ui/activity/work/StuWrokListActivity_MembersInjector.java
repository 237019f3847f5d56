/*
 * Supplies StuWrokListActivity with its presenter. The provider given at construction is kept, and
 * each injectMembers call gets a WorkListPresenter from it and assigns it to the activity's
 * mPresenter field.
 */
package com.ixleto.student.ui.activity.work;

import com.ixleto.student.mvp.presenter.work.WorkListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StuWrokListActivity_MembersInjector implements MembersInjector<StuWrokListActivity> {

  private final Provider<WorkListPresenter> mPresenterProvider;

  public StuWrokListActivity_MembersInjector(Provider<WorkListPresenter> mPresenterProvider) {
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<StuWrokListActivity> create(
      Provider<WorkListPresenter> mPresenterProvider) {
    return new StuWrokListActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(StuWrokListActivity instance) {
    // A null target fails at once with a NullPointerException instead of being assigned into.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = mPresenterProvider.get();
  }
}
