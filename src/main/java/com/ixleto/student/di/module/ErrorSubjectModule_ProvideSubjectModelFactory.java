/*
 * Adapts ErrorSubjectModule.provideSubjectModel to the Provider interface: each get() takes a
 * SubjectModelImp from the given provider, passes it through the module and returns it as
 * ISubjectModel.
 */
package com.ixleto.student.di.module;

import com.ixleto.student.mvp.model.api.errorcollect.ISubjectModel;
import com.ixleto.student.mvp.model.api.errorcollect.SubjectModelImp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class ErrorSubjectModule_ProvideSubjectModelFactory
    implements Factory<ISubjectModel> {
  private final ErrorSubjectModule module;

  private final Provider<SubjectModelImp> modelProvider;

  /**
   * These asserts run only with JVM assertions enabled; otherwise a null argument is stored and
   * throws on the first get().
   */
  public ErrorSubjectModule_ProvideSubjectModelFactory(
      ErrorSubjectModule module, Provider<SubjectModelImp> modelProvider) {
    assert module != null;
    this.module = module;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override 
  public ISubjectModel get() {  
    // The model provider is asked on every call, so sharing one model needs a caching wrapper
    // around this factory; a null result throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideSubjectModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ISubjectModel> create(
      ErrorSubjectModule module, Provider<SubjectModelImp> modelProvider) {
    return new ErrorSubjectModule_ProvideSubjectModelFactory(module, modelProvider);
  }

  /** Proxies {@link ErrorSubjectModule#provideSubjectModel(SubjectModelImp)}. */
  public static ISubjectModel proxyProvideSubjectModel(
      ErrorSubjectModule instance, SubjectModelImp model) {
    // Returns the module's result directly, skipping get()'s null check.
    return instance.provideSubjectModel(model);
  }
}
