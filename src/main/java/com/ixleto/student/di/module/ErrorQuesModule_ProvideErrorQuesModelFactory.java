/*
 * Adapts ErrorQuesModule.provideErrorQuesModel to the Provider interface: each get() pulls an
 * ErrorQuesModelImp from the supplied provider, passes it through the module and returns the
 * result.
 */
package com.ixleto.student.di.module;

import com.ixleto.student.mvp.model.api.errorcollect.ErrorQuesModelImp;
import com.ixleto.student.mvp.model.api.errorcollect.IErrorQuesModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class ErrorQuesModule_ProvideErrorQuesModelFactory
    implements Factory<IErrorQuesModel> {
  private final ErrorQuesModule module;

  private final Provider<ErrorQuesModelImp> modelProvider;

  /**
   * These asserts run only when JVM assertions are enabled; otherwise a null argument is stored
   * and throws on the first get().
   */
  public ErrorQuesModule_ProvideErrorQuesModelFactory(
      ErrorQuesModule module, Provider<ErrorQuesModelImp> modelProvider) {
    assert module != null;
    this.module = module;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override
  public IErrorQuesModel get() {
    // The model provider is asked on every call, so any caching has to come from a wrapper such as
    // DoubleCheck; a null result throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideErrorQuesModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IErrorQuesModel> create(
      ErrorQuesModule module, Provider<ErrorQuesModelImp> modelProvider) {
    return new ErrorQuesModule_ProvideErrorQuesModelFactory(module, modelProvider);
  }

  /** Proxies {@link ErrorQuesModule#provideErrorQuesModel(ErrorQuesModelImp)}. */
  public static IErrorQuesModel proxyProvideErrorQuesModel(
      ErrorQuesModule instance, ErrorQuesModelImp model) {
    // Unlike get(), this path applies no null check to the module's result.
    return instance.provideErrorQuesModel(model);
  }
}
