/*
 * Dagger factory that returns the ISuperStuFragmentView held by a SuperStuFragmentModule. get()
 * throws NullPointerException if the module holds a null view, while the static proxy passes the
 * module's value through unchecked.
 */
package com.ixleto.student.di.module;

import com.ixleto.student.mvp.view.superstudent.ISuperStuFragmentView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SuperStuFragmentModule_ProvideSuperStuFragmentViewFactory
    implements Factory<ISuperStuFragmentView> {
  private final SuperStuFragmentModule module;

  public SuperStuFragmentModule_ProvideSuperStuFragmentViewFactory(
      SuperStuFragmentModule module) {
    // The assert fires only with assertions enabled, so in a normal run a null module slips
    // through and fails on get().
    assert module != null;
    this.module = module;
  }

  @Override
  public ISuperStuFragmentView get() {
    return Preconditions.checkNotNull(
        module.provideSuperStuFragmentView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ISuperStuFragmentView> create(SuperStuFragmentModule module) {
    return new SuperStuFragmentModule_ProvideSuperStuFragmentViewFactory(module);
  }

  /** Proxies {@link SuperStuFragmentModule#provideSuperStuFragmentView()}. */
  public static ISuperStuFragmentView proxyProvideSuperStuFragmentView(
      SuperStuFragmentModule instance) {
    return instance.provideSuperStuFragmentView();
  }
}
