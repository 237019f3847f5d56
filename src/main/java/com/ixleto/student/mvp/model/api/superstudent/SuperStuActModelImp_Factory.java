/*
 * Dagger factory that yields a new SuperStuActModelImp from each get(). It reads the preferences
 * and API helpers from its providers, builds the model with them, and runs the members injector on
 * it before returning it. The static create method only forwards its three arguments to the
 * constructor.
 */
package com.ixleto.student.mvp.model.api.superstudent;

import cn.belmeria.android.base.net.ApiHelper;
import cn.belmeria.android.base.prefer.PreferencesHelper;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SuperStuActModelImp_Factory implements Factory<SuperStuActModelImp> {
  private final MembersInjector<SuperStuActModelImp> superStuActModelImpMembersInjector;
  private final Provider<PreferencesHelper> preferencesHelperProvider;
  private final Provider<ApiHelper> apiHelperProvider;

  public SuperStuActModelImp_Factory(
      MembersInjector<SuperStuActModelImp> superStuActModelImpMembersInjector,
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<ApiHelper> apiHelperProvider) {
    // These checks take effect only when Java assertions are enabled; with them off, a null is
    // kept and fails at get().
    assert superStuActModelImpMembersInjector != null;
    this.superStuActModelImpMembersInjector = superStuActModelImpMembersInjector;
    assert preferencesHelperProvider != null;
    this.preferencesHelperProvider = preferencesHelperProvider;
    assert apiHelperProvider != null;
    this.apiHelperProvider = apiHelperProvider;
  }

  @Override
  public SuperStuActModelImp get() {
    // The providers are queried on each call, so sharing of helper instances is left to them.
    return MembersInjectors.injectMembers(
        superStuActModelImpMembersInjector,
        new SuperStuActModelImp(preferencesHelperProvider.get(), apiHelperProvider.get()));
  }

  public static Factory<SuperStuActModelImp> create(
      MembersInjector<SuperStuActModelImp> superStuActModelImpMembersInjector,
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<ApiHelper> apiHelperProvider) {
    return new SuperStuActModelImp_Factory(
        superStuActModelImpMembersInjector, preferencesHelperProvider, apiHelperProvider);
  }
}
