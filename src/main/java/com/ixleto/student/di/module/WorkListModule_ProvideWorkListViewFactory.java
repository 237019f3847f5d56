/*
 * Factory that returns the view held by a WorkListModule and fails on null. create wraps the
 * constructor, and the static proxy calls the module method without that check.
 */
package com.ixleto.student.di.module;

import com.ixleto.student.mvp.view.work.IWorkListView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WorkListModule_ProvideWorkListViewFactory
    implements Factory<IWorkListView> {
  private final WorkListModule module;

  public WorkListModule_ProvideWorkListViewFactory(WorkListModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public IWorkListView get() {
    // Throws NullPointerException with this message when the module was built with a null view.
    return Preconditions.checkNotNull(
        module.provideWorkListView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IWorkListView> create(WorkListModule module) {
    return new WorkListModule_ProvideWorkListViewFactory(module);
  }

  /** Proxies {@link WorkListModule#provideWorkListView()}. */
  public static IWorkListView proxyProvideWorkListView(WorkListModule instance) {
    return instance.provideWorkListView();
  }
}
