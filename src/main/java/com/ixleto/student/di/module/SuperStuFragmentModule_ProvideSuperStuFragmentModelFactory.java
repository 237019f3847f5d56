/*
 * Dagger factory for the ISuperStuFragmentModel binding of SuperStuFragmentModule: get() requests
 * a SuperStuFragmentModelImp from modelProvider and passes it through
 * provideSuperStuFragmentModel, which returns it unchanged. A null result throws
 * NullPointerException with the given message. create() joins module and provider; the static
 * proxy takes a module and model directly.
 */
package com.ixleto.student.di.module;

import com.ixleto.student.mvp.model.api.superstudent.ISuperStuFragmentModel;
import com.ixleto.student.mvp.model.api.superstudent.SuperStuFragmentModelImp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SuperStuFragmentModule_ProvideSuperStuFragmentModelFactory
    implements Factory<ISuperStuFragmentModel> {
  private final SuperStuFragmentModule module;

  private final Provider<SuperStuFragmentModelImp> modelProvider;

  public SuperStuFragmentModule_ProvideSuperStuFragmentModelFactory(
      SuperStuFragmentModule module, Provider<SuperStuFragmentModelImp> modelProvider) {
    assert module != null;
    this.module = module;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override
  public ISuperStuFragmentModel get() {
    // The provider is invoked before the module method on every call, so instance reuse and
    // construction failures both come from that provider.
    return Preconditions.checkNotNull(
        module.provideSuperStuFragmentModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ISuperStuFragmentModel> create(
      SuperStuFragmentModule module, Provider<SuperStuFragmentModelImp> modelProvider) {
    return new SuperStuFragmentModule_ProvideSuperStuFragmentModelFactory(module, modelProvider);
  }

  /** Proxies {@link SuperStuFragmentModule#provideSuperStuFragmentModel(SuperStuFragmentModelImp)}. */
  public static ISuperStuFragmentModel proxyProvideSuperStuFragmentModel(
      SuperStuFragmentModule instance, SuperStuFragmentModelImp model) {
    // Unlike get(), this path does no null check.
    return instance.provideSuperStuFragmentModel(model);
  }
}
