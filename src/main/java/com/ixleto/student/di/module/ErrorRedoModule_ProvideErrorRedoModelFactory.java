/*
 * Adapts ErrorRedoModule.provideErrorRedoModel to the Provider interface: each get() takes an
 * ErrorRedoModelImp from the given provider, routes it through the module and returns it as
 * IErrorRedoModel.
 */
package com.ixleto.student.di.module;

import com.ixleto.student.mvp.model.api.errorcollect.ErrorRedoModelImp;
import com.ixleto.student.mvp.model.api.errorcollect.IErrorRedoModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class ErrorRedoModule_ProvideErrorRedoModelFactory
    implements Factory<IErrorRedoModel> {
  private final ErrorRedoModule module;

  private final Provider<ErrorRedoModelImp> modelProvider;

  /**
   * These asserts apply only with JVM assertions enabled; otherwise a null argument is kept and
   * fails on the first get().
   */
  public ErrorRedoModule_ProvideErrorRedoModelFactory(
      ErrorRedoModule module, Provider<ErrorRedoModelImp> modelProvider) {
    assert module != null;
    this.module = module;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override 
  public IErrorRedoModel get() {  
    // The model provider is queried on every call, so reuse depends on a caching wrapper around
    // this factory; a null result throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideErrorRedoModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IErrorRedoModel> create(
      ErrorRedoModule module, Provider<ErrorRedoModelImp> modelProvider) {
    return new ErrorRedoModule_ProvideErrorRedoModelFactory(module, modelProvider);
  }

  /** Proxies {@link ErrorRedoModule#provideErrorRedoModel(ErrorRedoModelImp)}. */
  public static IErrorRedoModel proxyProvideErrorRedoModel(
      ErrorRedoModule instance, ErrorRedoModelImp model) {
    // Returns the module's result directly, with no null check.
    return instance.provideErrorRedoModel(model);
  }
}
