/*
 * Dagger members injector for GroupPracticeActivity: injectMembers sets the activity's mPresenter
 * field from the provider given at construction, and create is the static factory for it.
 */
package com.ixleto.student.ui.activity.errorcollect;

import com.ixleto.student.mvp.presenter.errorcollect.GroupPracticePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GroupPracticeActivity_MembersInjector implements MembersInjector<GroupPracticeActivity> {
  private final Provider<GroupPracticePresenter> mPresenterProvider;

  public GroupPracticeActivity_MembersInjector(Provider<GroupPracticePresenter> mPresenterProvider) {
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<GroupPracticeActivity> create(Provider<GroupPracticePresenter> mPresenterProvider) {
    return new GroupPracticeActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(GroupPracticeActivity instance) {
    // A null activity is rejected with a NullPointerException instead of being ignored.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection asks the provider again, so the scope on the provider decides whether the
    // presenter is shared.
    instance.mPresenter = mPresenterProvider.get();
  }
}
