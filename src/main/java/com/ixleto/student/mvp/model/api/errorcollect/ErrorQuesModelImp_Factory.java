/*
 * Dagger factory that builds a new ErrorQuesModelImp on each get from the current ApiHelper and
 * then runs the members injector on it. Constructor injection therefore comes first and member
 * injection second. create only wraps the constructor.
 */
package com.ixleto.student.mvp.model.api.errorcollect;

import cn.belmeria.android.base.net.ApiHelper;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ErrorQuesModelImp_Factory implements Factory<ErrorQuesModelImp> {
  private final MembersInjector<ErrorQuesModelImp> errorQuesModelImpMembersInjector;
  private final Provider<ApiHelper> apiHelperProvider;

  public ErrorQuesModelImp_Factory(
      MembersInjector<ErrorQuesModelImp> errorQuesModelImpMembersInjector,
      Provider<ApiHelper> apiHelperProvider) {
    assert errorQuesModelImpMembersInjector != null;
    this.errorQuesModelImpMembersInjector = errorQuesModelImpMembersInjector;
    // Like the check above, this assert runs only when assertions are enabled; otherwise a null
    // provider would fail later, in get.
    assert apiHelperProvider != null;
    this.apiHelperProvider = apiHelperProvider;
  }

  @Override
  public ErrorQuesModelImp get() {
    // injectMembers returns the same instance it injected, so the caller receives the fully
    // injected model.
    return MembersInjectors.injectMembers(
        errorQuesModelImpMembersInjector, new ErrorQuesModelImp(apiHelperProvider.get()));
  }

  public static Factory<ErrorQuesModelImp> create(
      MembersInjector<ErrorQuesModelImp> errorQuesModelImpMembersInjector,
      Provider<ApiHelper> apiHelperProvider) {
    return new ErrorQuesModelImp_Factory(errorQuesModelImpMembersInjector, apiHelperProvider);
  }
}
