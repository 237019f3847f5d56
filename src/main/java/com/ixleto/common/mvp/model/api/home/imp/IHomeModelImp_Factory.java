/*
 * Dagger provider for IHomeModelImp. It holds the members injector and two helper providers given
 * at construction. On each get it asks both providers for a helper, builds the model with them,
 * runs member injection on the new instance, and returns it.
 */
package com.ixleto.common.mvp.model.api.home.imp;

import cn.belmeria.android.base.net.ApiHelper;
import cn.belmeria.android.base.prefer.PreferencesHelper;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Dagger factory that creates a new IHomeModelImp on every get() call.
 */
public final class IHomeModelImp_Factory implements Factory<IHomeModelImp> {
  /**
   * Applied after construction, so any injected members of the model are set only once its
   * constructor has run.
   */
  private final MembersInjector<IHomeModelImp> iHomeModelImpMembersInjector;
  /**
   * Providers rather than instances, so each helper is resolved again at every get.
   */
  private final Provider<PreferencesHelper> preferencesHelperProvider;
  private final Provider<ApiHelper> apiHelperProvider;

  public IHomeModelImp_Factory(
      MembersInjector<IHomeModelImp> iHomeModelImpMembersInjector,
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<ApiHelper> apiHelperProvider) {
    // Runs only with assertions enabled; a null provider otherwise surfaces as an exception inside
    // get().
    assert iHomeModelImpMembersInjector != null;
    this.iHomeModelImpMembersInjector = iHomeModelImpMembersInjector;
    assert preferencesHelperProvider != null;
    this.preferencesHelperProvider = preferencesHelperProvider;
    assert apiHelperProvider != null;
    this.apiHelperProvider = apiHelperProvider;
  }

  @Override
  public IHomeModelImp get() {
    // Both helpers are fetched from their providers per call, then fields are injected into the
    // new instance.
    return MembersInjectors.injectMembers(
        iHomeModelImpMembersInjector,
        new IHomeModelImp(preferencesHelperProvider.get(), apiHelperProvider.get()));
  }

  /**
   * Equivalent to the constructor; provided as a static entry point.
   */
  public static Factory<IHomeModelImp> create(
      MembersInjector<IHomeModelImp> iHomeModelImpMembersInjector,
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<ApiHelper> apiHelperProvider) {
    return new IHomeModelImp_Factory(
        iHomeModelImpMembersInjector, preferencesHelperProvider, apiHelperProvider);
  }
}
