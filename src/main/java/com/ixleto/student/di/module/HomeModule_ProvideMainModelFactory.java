/*
 * Dagger factory for IHomeModel: each get() asks modelProvider for an IHomeModelImp, passes it
 * through HomeModule.provideMainModel, which returns it unchanged, and rejects a null result.
 * Whether repeated calls yield the same instance depends on the provider given to create().
 */
package com.ixleto.student.di.module;

import com.ixleto.common.mvp.model.api.home.contact.IHomeModel;
import com.ixleto.common.mvp.model.api.home.imp.IHomeModelImp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HomeModule_ProvideMainModelFactory implements Factory<IHomeModel> {
  private final HomeModule module;

  /**
   * Source of the concrete model; this factory does no caching of its own.
   */
  private final Provider<IHomeModelImp> modelProvider;

  public HomeModule_ProvideMainModelFactory(
      HomeModule module, Provider<IHomeModelImp> modelProvider) {
    assert module != null;
    this.module = module;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override
  public IHomeModel get() {
    // modelProvider.get() runs before the module call, so any failure building IHomeModelImp
    // propagates from here.
    return Preconditions.checkNotNull(
        module.provideMainModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IHomeModel> create(
      HomeModule module, Provider<IHomeModelImp> modelProvider) {
    return new HomeModule_ProvideMainModelFactory(module, modelProvider);
  }

  /** Proxies {@link HomeModule#provideMainModel(IHomeModelImp)}. */
  public static IHomeModel proxyProvideMainModel(HomeModule instance, IHomeModelImp model) {
    return instance.provideMainModel(model);
  }
}
