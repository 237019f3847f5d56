/*
 * Builds WorkListModelImp instances for Dagger. get() takes a PreferencesHelper and an ApiHelper
 * from their providers and calls the constructor. It then runs the members injector on the new
 * object and returns what that gives back. Each get() call makes a new instance, and the static
 * create method only wraps the three inputs in a new factory.
 */
package com.ixleto.student.mvp.model.api.work;

import cn.belmeria.android.base.net.ApiHelper;
import cn.belmeria.android.base.prefer.PreferencesHelper;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class WorkListModelImp_Factory implements Factory<WorkListModelImp> {
  private final MembersInjector<WorkListModelImp> workListModelImpMembersInjector;
  private final Provider<PreferencesHelper> preferencesHelperProvider;
  private final Provider<ApiHelper> apiHelperProvider;

  public WorkListModelImp_Factory(
      MembersInjector<WorkListModelImp> workListModelImpMembersInjector,
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<ApiHelper> apiHelperProvider) {
    // These asserts run only when Java assertions are enabled. Otherwise a null input is stored
    // and fails later, when get() uses it.
    assert workListModelImpMembersInjector != null;
    this.workListModelImpMembersInjector = workListModelImpMembersInjector;
    assert preferencesHelperProvider != null;
    this.preferencesHelperProvider = preferencesHelperProvider;
    assert apiHelperProvider != null;
    this.apiHelperProvider = apiHelperProvider;
  }

  @Override
  public WorkListModelImp get() {
    return MembersInjectors.injectMembers(
        workListModelImpMembersInjector,
        new WorkListModelImp(preferencesHelperProvider.get(), apiHelperProvider.get()));
  }

  public static Factory<WorkListModelImp> create(
      MembersInjector<WorkListModelImp> workListModelImpMembersInjector,
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<ApiHelper> apiHelperProvider) {
    return new WorkListModelImp_Factory(
        workListModelImpMembersInjector, preferencesHelperProvider, apiHelperProvider);
  }
}
