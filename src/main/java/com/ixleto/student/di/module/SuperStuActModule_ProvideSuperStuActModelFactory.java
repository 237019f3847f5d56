/*
 * Dagger factory for ISuperStuActModel: get() fetches a SuperStuActModelImp from modelProvider and
 * passes it to SuperStuActModule.provideSuperStuActModel, which returns it as given. It throws
 * NullPointerException if the outcome is null. The static proxy calls the module method on a
 * supplied instance and model with no check.
 */
package com.ixleto.student.di.module;

import com.ixleto.student.mvp.model.api.superstudent.ISuperStuActModel;
import com.ixleto.student.mvp.model.api.superstudent.SuperStuActModelImp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SuperStuActModule_ProvideSuperStuActModelFactory
    implements Factory<ISuperStuActModel> {
  private final SuperStuActModule module;

  private final Provider<SuperStuActModelImp> modelProvider;

  public SuperStuActModule_ProvideSuperStuActModelFactory(
      SuperStuActModule module, Provider<SuperStuActModelImp> modelProvider) {
    assert module != null;
    this.module = module;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override
  public ISuperStuActModel get() {
    // Each call reaches the provider anew; this factory stores nothing between calls.
    return Preconditions.checkNotNull(
        module.provideSuperStuActModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ISuperStuActModel> create(
      SuperStuActModule module, Provider<SuperStuActModelImp> modelProvider) {
    return new SuperStuActModule_ProvideSuperStuActModelFactory(module, modelProvider);
  }

  /** Proxies {@link SuperStuActModule#provideSuperStuActModel(SuperStuActModelImp)}. */
  public static ISuperStuActModel proxyProvideSuperStuActModel(
      SuperStuActModule instance, SuperStuActModelImp model) {
    // Returns whatever the module returns, null included.
    return instance.provideSuperStuActModel(model);
  }
}
