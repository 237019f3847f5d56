/*
 * Dagger factory that returns the IHomeView stored in a HomeModule. get() throws
 * NullPointerException with the given message if the module was built with a null view, whereas
 * proxyProvideHomeView returns it unchecked.
 */
package com.ixleto.student.di.module;

import com.ixleto.common.mvp.view.IHomeView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HomeModule_ProvideHomeViewFactory implements Factory<IHomeView> {
  private final HomeModule module;

  public HomeModule_ProvideHomeViewFactory(HomeModule module) {
    // Checked only with assertions enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public IHomeView get() {
    return Preconditions.checkNotNull(
        module.provideHomeView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IHomeView> create(HomeModule module) {
    return new HomeModule_ProvideHomeViewFactory(module);
  }

  /** Proxies {@link HomeModule#provideHomeView()}. */
  public static IHomeView proxyProvideHomeView(HomeModule instance) {
    return instance.provideHomeView();
  }
}
