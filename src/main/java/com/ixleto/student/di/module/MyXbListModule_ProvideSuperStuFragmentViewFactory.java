/*
 * Dagger factory that returns the ISuperStuFragmentView held by a MyXbListModule and throws
 * NullPointerException from get() if the module holds null; the static proxy returns the module's
 * value without that check.
 */
package com.ixleto.student.di.module;

import com.ixleto.student.mvp.view.superstudent.ISuperStuFragmentView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MyXbListModule_ProvideSuperStuFragmentViewFactory
    implements Factory<ISuperStuFragmentView> {
  private final MyXbListModule module;

  public MyXbListModule_ProvideSuperStuFragmentViewFactory(MyXbListModule module) {
    // Assertions are off by default, so a null module usually passes here and fails on the first
    // get().
    assert module != null;
    this.module = module;
  }

  @Override
  public ISuperStuFragmentView get() {
    return Preconditions.checkNotNull(
        module.provideSuperStuFragmentView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ISuperStuFragmentView> create(MyXbListModule module) {
    return new MyXbListModule_ProvideSuperStuFragmentViewFactory(module);
  }

  /** Proxies {@link MyXbListModule#provideSuperStuFragmentView()}. */
  public static ISuperStuFragmentView proxyProvideSuperStuFragmentView(MyXbListModule instance) {
    return instance.provideSuperStuFragmentView();
  }
}
