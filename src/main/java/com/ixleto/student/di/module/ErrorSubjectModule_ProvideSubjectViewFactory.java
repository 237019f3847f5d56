/*
 * Wraps ErrorSubjectModule.provideSubjectView as a Factory; each get() returns the view stored in
 * the module, after a null check.
 */
package com.ixleto.student.di.module;

import com.ixleto.student.mvp.view.errorcollect.ISubjectView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings("unchecked")
public final class ErrorSubjectModule_ProvideSubjectViewFactory
    implements Factory<ISubjectView> {
  private final ErrorSubjectModule module;

  public ErrorSubjectModule_ProvideSubjectViewFactory(ErrorSubjectModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ISubjectView get() {
    // A module constructed with a null view fails here with NullPointerException and this message.
    return Preconditions.checkNotNull(
        module.provideSubjectView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ISubjectView> create(ErrorSubjectModule module) {
    return new ErrorSubjectModule_ProvideSubjectViewFactory(module);
  }

  /** Proxies {@link ErrorSubjectModule#provideSubjectView()}. */
  public static ISubjectView proxyProvideSubjectView(ErrorSubjectModule instance) {
    // Returns the module's view directly, without the null check in get().
    return instance.provideSubjectView();
  }
}
