/*
 * Factory that yields IWorkListModel by asking modelProvider for a WorkListModelImp and passing it
 * through WorkListModule.provideWorkListModel, rejecting a null result. create builds an instance,
 * and the static proxy calls the module method directly without the null check.
 */
package com.ixleto.student.di.module;

import com.ixleto.student.mvp.model.api.work.IWorkListModel;
import com.ixleto.student.mvp.model.api.work.WorkListModelImp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WorkListModule_ProvideWorkListModelFactory
    implements Factory<IWorkListModel> {
  private final WorkListModule module;
  private final Provider<WorkListModelImp> modelProvider;

  public WorkListModule_ProvideWorkListModelFactory(
      WorkListModule module, Provider<WorkListModelImp> modelProvider) {
    // These asserts reject null arguments only when the JVM runs with assertions enabled.
    assert module != null;
    this.module = module;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override
  public IWorkListModel get() {
    // Each call asks modelProvider again, so whether the model is reused depends on that
    // provider's scope. checkNotNull throws NullPointerException with this message if the module
    // returns null.
    return Preconditions.checkNotNull(
        module.provideWorkListModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IWorkListModel> create(
      WorkListModule module, Provider<WorkListModelImp> modelProvider) {
    return new WorkListModule_ProvideWorkListModelFactory(module, modelProvider);
  }

  /** Proxies {@link WorkListModule#provideWorkListModel(WorkListModelImp)}. */
  public static IWorkListModel proxyProvideWorkListModel(
      WorkListModule instance, WorkListModelImp model) {
    return instance.provideWorkListModel(model);
  }
}
