/*
 * Dagger factory for IPracticeModel: get() requests a PracticeModelImp from modelProvider and
 * passes it to PracticeModule.providePracticeModel, which returns it unchanged. It throws
 * NullPointerException if that result is null. The static proxy makes the same module call with a
 * model the caller supplies and no check.
 */
package com.ixleto.student.di.module;

import com.ixleto.student.mvp.model.api.work.IPracticeModel;
import com.ixleto.student.mvp.model.api.work.PracticeModelImp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PracticeModule_ProvidePracticeModelFactory implements Factory<IPracticeModel> {
  private final PracticeModule module;

  private final Provider<PracticeModelImp> modelProvider;

  public PracticeModule_ProvidePracticeModelFactory(
      PracticeModule module, Provider<PracticeModelImp> modelProvider) {
    // Active only with assertions enabled.
    assert module != null;
    this.module = module;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override
  public IPracticeModel get() {
    // Any exception from building PracticeModelImp surfaces from this call, before the module
    // method runs.
    return Preconditions.checkNotNull(
        module.providePracticeModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IPracticeModel> create(
      PracticeModule module, Provider<PracticeModelImp> modelProvider) {
    return new PracticeModule_ProvidePracticeModelFactory(module, modelProvider);
  }

  /** Proxies {@link PracticeModule#providePracticeModel(PracticeModelImp)}. */
  public static IPracticeModel proxyProvidePracticeModel(
      PracticeModule instance, PracticeModelImp model) {
    return instance.providePracticeModel(model);
  }
}
