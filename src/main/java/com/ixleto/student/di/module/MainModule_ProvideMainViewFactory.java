/*
 * Dagger factory that returns the IMainView stored in a MainModule and throws NullPointerException
 * on get() when that stored view is null; the static proxy skips the check.
 */
package com.ixleto.student.di.module;

import com.ixleto.student.mvp.view.IMainView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainModule_ProvideMainViewFactory implements Factory<IMainView> {
  private final MainModule module;

  public MainModule_ProvideMainViewFactory(MainModule module) {
    // Only enforced when assertions are enabled; otherwise a null module fails on the first get().
    assert module != null;
    this.module = module;
  }

  @Override
  public IMainView get() {
    return Preconditions.checkNotNull(
        module.provideMainView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IMainView> create(MainModule module) {
    return new MainModule_ProvideMainViewFactory(module);
  }

  /** Proxies {@link MainModule#provideMainView()}. */
  public static IMainView proxyProvideMainView(MainModule instance) {
    return instance.provideMainView();
  }
}
