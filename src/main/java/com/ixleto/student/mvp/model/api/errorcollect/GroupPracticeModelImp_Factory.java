/*
 * Dagger factory that produces GroupPracticeModelImp. get takes an ApiHelper from its provider,
 * constructs the model, runs the members injector on it and returns that same object, so each call
 * yields a new instance. The static create method only forwards to the constructor.
 */
package com.ixleto.student.mvp.model.api.errorcollect;

import cn.belmeria.android.base.net.ApiHelper;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GroupPracticeModelImp_Factory implements Factory<GroupPracticeModelImp> {
  private final MembersInjector<GroupPracticeModelImp> groupPracticeModelImpMembersInjector;
  private final Provider<ApiHelper> apiHelperProvider;

  public GroupPracticeModelImp_Factory(
      MembersInjector<GroupPracticeModelImp> groupPracticeModelImpMembersInjector,
      Provider<ApiHelper> apiHelperProvider) {
    // Null checks here are asserts and do nothing when assertions are disabled.
    assert groupPracticeModelImpMembersInjector != null;
    this.groupPracticeModelImpMembersInjector = groupPracticeModelImpMembersInjector;
    assert apiHelperProvider != null;
    this.apiHelperProvider = apiHelperProvider;
  }

  @Override
  public GroupPracticeModelImp get() {
    // Members are injected after construction, so nothing they set is available inside the
    // constructor.
    return MembersInjectors.injectMembers(
        groupPracticeModelImpMembersInjector, new GroupPracticeModelImp(apiHelperProvider.get()));
  }

  public static Factory<GroupPracticeModelImp> create(
      MembersInjector<GroupPracticeModelImp> groupPracticeModelImpMembersInjector,
      Provider<ApiHelper> apiHelperProvider) {
    return new GroupPracticeModelImp_Factory(groupPracticeModelImpMembersInjector, apiHelperProvider);
  }
}
