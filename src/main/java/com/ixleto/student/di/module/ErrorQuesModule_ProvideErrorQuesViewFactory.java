/*
 * Wraps ErrorQuesModule.provideErrorQuesView as a Factory; each get() returns the view the module
 * was constructed with, after a null check.
 */
package com.ixleto.student.di.module;

import com.ixleto.student.mvp.view.errorcollect.IErrorQuesView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings("unchecked")
public final class ErrorQuesModule_ProvideErrorQuesViewFactory
    implements Factory<IErrorQuesView> {
  private final ErrorQuesModule module;

  public ErrorQuesModule_ProvideErrorQuesViewFactory(ErrorQuesModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public IErrorQuesView get() {
    // A module built with a null view ends up here, throwing NullPointerException with this
    // message.
    return Preconditions.checkNotNull(
        module.provideErrorQuesView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IErrorQuesView> create(ErrorQuesModule module) {
    return new ErrorQuesModule_ProvideErrorQuesViewFactory(module);
  }

  /** Proxies {@link ErrorQuesModule#provideErrorQuesView()}. */
  public static IErrorQuesView proxyProvideErrorQuesView(ErrorQuesModule instance) {
    // Returns the module's view directly, without the null check that get() applies.
    return instance.provideErrorQuesView();
  }
}
