/*
 * Dagger factory for IMainModel: get() pulls a MainModelImp from modelProvider and hands it to
 * MainModule.provideMainModel, which returns the same object. It throws NullPointerException if
 * the result is null. The static proxy makes the same module call on a given instance without the
 * null check.
 */
package com.ixleto.student.di.module;

import com.ixleto.student.mvp.model.api.main.IMainModel;
import com.ixleto.student.mvp.model.api.main.MainModelImp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainModule_ProvideMainModelFactory implements Factory<IMainModel> {
  private final MainModule module;

  private final Provider<MainModelImp> modelProvider;

  public MainModule_ProvideMainModelFactory(
      MainModule module, Provider<MainModelImp> modelProvider) {
    assert module != null;
    this.module = module;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override
  public IMainModel get() {
    // The provider is called again on every get(); this factory keeps no instance.
    return Preconditions.checkNotNull(
        module.provideMainModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IMainModel> create(
      MainModule module, Provider<MainModelImp> modelProvider) {
    return new MainModule_ProvideMainModelFactory(module, modelProvider);
  }

  /** Proxies {@link MainModule#provideMainModel(MainModelImp)}. */
  public static IMainModel proxyProvideMainModel(MainModule instance, MainModelImp model) {
    return instance.provideMainModel(model);
  }
}
