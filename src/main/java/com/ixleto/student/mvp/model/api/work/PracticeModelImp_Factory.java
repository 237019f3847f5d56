/*
 * Builds PracticeModelImp instances for Dagger. get() takes a PreferencesHelper and an ApiHelper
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

public final class PracticeModelImp_Factory implements Factory<PracticeModelImp> {
  private final MembersInjector<PracticeModelImp> practiceModelImpMembersInjector;
  private final Provider<PreferencesHelper> preferencesHelperProvider;
  private final Provider<ApiHelper> apiHelperProvider;

  public PracticeModelImp_Factory(
      MembersInjector<PracticeModelImp> practiceModelImpMembersInjector,
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<ApiHelper> apiHelperProvider) {
    // These asserts run only when Java assertions are enabled. Otherwise a null input is stored
    // and fails later, when get() uses it.
    assert practiceModelImpMembersInjector != null;
    this.practiceModelImpMembersInjector = practiceModelImpMembersInjector;
    assert preferencesHelperProvider != null;
    this.preferencesHelperProvider = preferencesHelperProvider;
    assert apiHelperProvider != null;
    this.apiHelperProvider = apiHelperProvider;
  }

  @Override
  public PracticeModelImp get() {
    return MembersInjectors.injectMembers(
        practiceModelImpMembersInjector,
        new PracticeModelImp(preferencesHelperProvider.get(), apiHelperProvider.get()));
  }

  public static Factory<PracticeModelImp> create(
      MembersInjector<PracticeModelImp> practiceModelImpMembersInjector,
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<ApiHelper> apiHelperProvider) {
    return new PracticeModelImp_Factory(
        practiceModelImpMembersInjector, preferencesHelperProvider, apiHelperProvider);
  }
}
