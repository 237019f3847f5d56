/*
 * Dagger factory returning the ISuperStuActView held by a SuperStuActModule. get() throws
 * NullPointerException with the stated message when that view is null; proxyProvideSuperStuActView
 * skips the check.
 */
package com.ixleto.student.di.module;

import com.ixleto.student.mvp.view.superstudent.ISuperStuActView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SuperStuActModule_ProvideSuperStuActViewFactory
    implements Factory<ISuperStuActView> {
  private final SuperStuActModule module;

  public SuperStuActModule_ProvideSuperStuActViewFactory(SuperStuActModule module) {
    // Only effective with assertions enabled; a null module otherwise fails on the first get().
    assert module != null;
    this.module = module;
  }

  @Override
  public ISuperStuActView get() {
    return Preconditions.checkNotNull(
        module.provideSuperStuActView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ISuperStuActView> create(SuperStuActModule module) {
    return new SuperStuActModule_ProvideSuperStuActViewFactory(module);
  }

  /** Proxies {@link SuperStuActModule#provideSuperStuActView()}. */
  public static ISuperStuActView proxyProvideSuperStuActView(SuperStuActModule instance) {
    return instance.provideSuperStuActView();
  }
}
