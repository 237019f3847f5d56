/*
 * Dagger factory that, on each get, takes a PreferencesHelper and an ApiHelper from their
 * providers, constructs a new SubjectModelImp with them in that order, applies the members
 * injector and returns the model. The constructor stores all three dependencies, and create is a
 * static wrapper around it.
 */
package com.ixleto.student.mvp.model.api.errorcollect;

import cn.belmeria.android.base.net.ApiHelper;
import cn.belmeria.android.base.prefer.PreferencesHelper;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SubjectModelImp_Factory implements Factory<SubjectModelImp> {
  private final MembersInjector<SubjectModelImp> subjectModelImpMembersInjector;
  private final Provider<PreferencesHelper> preferencesHelperProvider;
  private final Provider<ApiHelper> apiHelperProvider;

  public SubjectModelImp_Factory(
      MembersInjector<SubjectModelImp> subjectModelImpMembersInjector,
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<ApiHelper> apiHelperProvider) {
    // Each dependency is checked with an assert, which is active only when the JVM enables
    // assertions.
    assert subjectModelImpMembersInjector != null;
    this.subjectModelImpMembersInjector = subjectModelImpMembersInjector;
    assert preferencesHelperProvider != null;
    this.preferencesHelperProvider = preferencesHelperProvider;
    assert apiHelperProvider != null;
    this.apiHelperProvider = apiHelperProvider;
  }

  @Override
  public SubjectModelImp get() {
    // Arguments follow the constructor order, preferences first and then the API helper. Member
    // injection follows construction, and injectMembers returns the same object.
    return MembersInjectors.injectMembers(
        subjectModelImpMembersInjector,
        new SubjectModelImp(preferencesHelperProvider.get(), apiHelperProvider.get()));
  }

  public static Factory<SubjectModelImp> create(
      MembersInjector<SubjectModelImp> subjectModelImpMembersInjector,
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<ApiHelper> apiHelperProvider) {
    return new SubjectModelImp_Factory(
        subjectModelImpMembersInjector, preferencesHelperProvider, apiHelperProvider);
  }
}
