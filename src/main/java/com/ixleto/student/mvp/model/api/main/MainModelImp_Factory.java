/*
 * Dagger factory that builds a new MainModelImp on each get() call. It pulls a PreferencesHelper
 * and an ApiHelper from its providers, constructs the model, then runs the members injector on the
 * new object before returning it. The static create method only wraps the constructor.
 */
package com.ixleto.student.mvp.model.api.main;

import cn.belmeria.android.base.net.ApiHelper;
import cn.belmeria.android.base.prefer.PreferencesHelper;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MainModelImp_Factory implements Factory<MainModelImp> {
  private final MembersInjector<MainModelImp> mainModelImpMembersInjector;
  private final Provider<PreferencesHelper> preferencesHelperProvider;
  private final Provider<ApiHelper> apiHelperProvider;

  public MainModelImp_Factory(
      MembersInjector<MainModelImp> mainModelImpMembersInjector,
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<ApiHelper> apiHelperProvider) {
    // These null checks run only when Java assertions are enabled; otherwise a null argument is
    // stored as is and fails later, at get().
    assert mainModelImpMembersInjector != null;
    this.mainModelImpMembersInjector = mainModelImpMembersInjector;
    assert preferencesHelperProvider != null;
    this.preferencesHelperProvider = preferencesHelperProvider;
    assert apiHelperProvider != null;
    this.apiHelperProvider = apiHelperProvider;
  }

  @Override
  public MainModelImp get() {
    // The providers are asked on every call, so whether helper instances are shared depends on
    // them, not on this factory.
    return MembersInjectors.injectMembers(
        mainModelImpMembersInjector,
        new MainModelImp(preferencesHelperProvider.get(), apiHelperProvider.get()));
  }

  public static Factory<MainModelImp> create(
      MembersInjector<MainModelImp> mainModelImpMembersInjector,
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<ApiHelper> apiHelperProvider) {
    return new MainModelImp_Factory(
        mainModelImpMembersInjector, preferencesHelperProvider, apiHelperProvider);
  }
}
