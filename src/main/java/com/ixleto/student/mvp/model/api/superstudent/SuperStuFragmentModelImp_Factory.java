/*
 * Dagger factory that constructs a new SuperStuFragmentModelImp on every get(). Each call takes a
 * PreferencesHelper and an ApiHelper from the providers, passes them to the constructor, and then
 * lets the members injector fill any injected fields before the model is returned. create is a
 * static shortcut to the constructor.
 */
package com.ixleto.student.mvp.model.api.superstudent;

import cn.belmeria.android.base.net.ApiHelper;
import cn.belmeria.android.base.prefer.PreferencesHelper;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SuperStuFragmentModelImp_Factory implements Factory<SuperStuFragmentModelImp> {
  private final MembersInjector<SuperStuFragmentModelImp> superStuFragmentModelImpMembersInjector;
  private final Provider<PreferencesHelper> preferencesHelperProvider;
  private final Provider<ApiHelper> apiHelperProvider;

  public SuperStuFragmentModelImp_Factory(
      MembersInjector<SuperStuFragmentModelImp> superStuFragmentModelImpMembersInjector,
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<ApiHelper> apiHelperProvider) {
    // The asserts reject nulls only when assertions are enabled at run time; otherwise a null is
    // stored and surfaces at get().
    assert superStuFragmentModelImpMembersInjector != null;
    this.superStuFragmentModelImpMembersInjector = superStuFragmentModelImpMembersInjector;
    assert preferencesHelperProvider != null;
    this.preferencesHelperProvider = preferencesHelperProvider;
    assert apiHelperProvider != null;
    this.apiHelperProvider = apiHelperProvider;
  }

  @Override
  public SuperStuFragmentModelImp get() {
    // Members injection follows construction, so injected fields are not yet available inside the
    // constructor.
    return MembersInjectors.injectMembers(
        superStuFragmentModelImpMembersInjector,
        new SuperStuFragmentModelImp(preferencesHelperProvider.get(), apiHelperProvider.get()));
  }

  public static Factory<SuperStuFragmentModelImp> create(
      MembersInjector<SuperStuFragmentModelImp> superStuFragmentModelImpMembersInjector,
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<ApiHelper> apiHelperProvider) {
    return new SuperStuFragmentModelImp_Factory(
        superStuFragmentModelImpMembersInjector, preferencesHelperProvider, apiHelperProvider);
  }
}
