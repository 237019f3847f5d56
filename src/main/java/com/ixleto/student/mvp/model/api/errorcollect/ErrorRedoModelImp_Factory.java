/*
 * Dagger factory that, on each get, constructs an ErrorRedoModelImp with the ApiHelper from
 * apiHelperProvider and then applies the members injector before returning it. create is a static
 * shortcut to the constructor.
 */
package com.ixleto.student.mvp.model.api.errorcollect;

import cn.belmeria.android.base.net.ApiHelper;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ErrorRedoModelImp_Factory implements Factory<ErrorRedoModelImp> {
  private final MembersInjector<ErrorRedoModelImp> errorRedoModelImpMembersInjector;
  private final Provider<ApiHelper> apiHelperProvider;

  public ErrorRedoModelImp_Factory(
      MembersInjector<ErrorRedoModelImp> errorRedoModelImpMembersInjector,
      Provider<ApiHelper> apiHelperProvider) {
    // These asserts guard against null wiring only when assertions are enabled; otherwise a null
    // surfaces later, in get.
    assert errorRedoModelImpMembersInjector != null;
    this.errorRedoModelImpMembersInjector = errorRedoModelImpMembersInjector;
    assert apiHelperProvider != null;
    this.apiHelperProvider = apiHelperProvider;
  }

  @Override
  public ErrorRedoModelImp get() {
    // The provider is asked for ApiHelper on every call, so whether models share one helper
    // depends on that provider's scope.
    return MembersInjectors.injectMembers(
        errorRedoModelImpMembersInjector, new ErrorRedoModelImp(apiHelperProvider.get()));
  }

  public static Factory<ErrorRedoModelImp> create(
      MembersInjector<ErrorRedoModelImp> errorRedoModelImpMembersInjector,
      Provider<ApiHelper> apiHelperProvider) {
    return new ErrorRedoModelImp_Factory(errorRedoModelImpMembersInjector, apiHelperProvider);
  }
}
