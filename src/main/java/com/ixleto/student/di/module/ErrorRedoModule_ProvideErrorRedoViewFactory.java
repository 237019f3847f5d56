/*
 * Wraps ErrorRedoModule.provideErrorRedoView as a Factory; each get() returns the module's stored
 * view after a null check.
 */
package com.ixleto.student.di.module;

import com.ixleto.student.mvp.view.errorcollect.IErrorRedoView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings("unchecked")
public final class ErrorRedoModule_ProvideErrorRedoViewFactory
    implements Factory<IErrorRedoView> {
  private final ErrorRedoModule module;

  public ErrorRedoModule_ProvideErrorRedoViewFactory(ErrorRedoModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public IErrorRedoView get() {
    // A module built with a null view fails here, throwing NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideErrorRedoView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IErrorRedoView> create(ErrorRedoModule module) {
    return new ErrorRedoModule_ProvideErrorRedoViewFactory(module);
  }

  /** Proxies {@link ErrorRedoModule#provideErrorRedoView()}. */
  public static IErrorRedoView proxyProvideErrorRedoView(ErrorRedoModule instance) {
    // Returns the module's view directly, without the null check in get().
    return instance.provideErrorRedoView();
  }
}
