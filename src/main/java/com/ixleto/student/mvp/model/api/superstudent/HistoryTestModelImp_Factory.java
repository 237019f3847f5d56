/*
 * Dagger factory that returns a fresh HistoryTestModelImp from every get(). It constructs the
 * model with the current PreferencesHelper and ApiHelper from its providers, then passes it
 * through the members injector, which fills any injected fields after construction. The create
 * method is a static shortcut for the constructor with the same three arguments.
 */
package com.ixleto.student.mvp.model.api.superstudent;

import cn.belmeria.android.base.net.ApiHelper;
import cn.belmeria.android.base.prefer.PreferencesHelper;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class HistoryTestModelImp_Factory implements Factory<HistoryTestModelImp> {
  private final MembersInjector<HistoryTestModelImp> historyTestModelImpMembersInjector;
  private final Provider<PreferencesHelper> preferencesHelperProvider;
  private final Provider<ApiHelper> apiHelperProvider;

  public HistoryTestModelImp_Factory(
      MembersInjector<HistoryTestModelImp> historyTestModelImpMembersInjector,
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<ApiHelper> apiHelperProvider) {
    // The asserts guard against null only when assertions are enabled at run time; with them off,
    // nulls are accepted and surface at get().
    assert historyTestModelImpMembersInjector != null;
    this.historyTestModelImpMembersInjector = historyTestModelImpMembersInjector;
    assert preferencesHelperProvider != null;
    this.preferencesHelperProvider = preferencesHelperProvider;
    assert apiHelperProvider != null;
    this.apiHelperProvider = apiHelperProvider;
  }

  @Override
  public HistoryTestModelImp get() {
    // Members injection happens after the constructor returns, so injected fields are still unset
    // while the constructor runs.
    return MembersInjectors.injectMembers(
        historyTestModelImpMembersInjector,
        new HistoryTestModelImp(preferencesHelperProvider.get(), apiHelperProvider.get()));
  }

  public static Factory<HistoryTestModelImp> create(
      MembersInjector<HistoryTestModelImp> historyTestModelImpMembersInjector,
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<ApiHelper> apiHelperProvider) {
    return new HistoryTestModelImp_Factory(
        historyTestModelImpMembersInjector, preferencesHelperProvider, apiHelperProvider);
  }
}
