/*
 * Dagger factory returning the IPracticeView held by a PracticeModule. get() throws
 * NullPointerException with the stated message when that view is null, while
 * proxyProvidePracticeView returns it unchecked.
 */
package com.ixleto.student.di.module;

import com.ixleto.student.mvp.view.work.IPracticeView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PracticeModule_ProvidePracticeViewFactory implements Factory<IPracticeView> {
  private final PracticeModule module;

  public PracticeModule_ProvidePracticeViewFactory(PracticeModule module) {
    // Assertions are disabled unless the JVM enables them, so a null module may only fail on
    // get().
    assert module != null;
    this.module = module;
  }

  @Override
  public IPracticeView get() {
    return Preconditions.checkNotNull(
        module.providePracticeView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IPracticeView> create(PracticeModule module) {
    return new PracticeModule_ProvidePracticeViewFactory(module);
  }

  /** Proxies {@link PracticeModule#providePracticeView()}. */
  public static IPracticeView proxyProvidePracticeView(PracticeModule instance) {
    return instance.providePracticeView();
  }
}
