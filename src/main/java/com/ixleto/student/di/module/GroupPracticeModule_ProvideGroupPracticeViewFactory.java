/*
 * Dagger factory that hands out the IGroupPracticeView held by a GroupPracticeModule and throws
 * NullPointerException from get() when that view is null. create() builds the factory for a
 * component, while the static proxy calls the module method directly without the null check.
 */
package com.ixleto.student.di.module;

import com.ixleto.student.mvp.view.errorcollect.IGroupPracticeView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GroupPracticeModule_ProvideGroupPracticeViewFactory implements Factory<IGroupPracticeView> {
  private final GroupPracticeModule module;

  public GroupPracticeModule_ProvideGroupPracticeViewFactory(GroupPracticeModule module) {
    // Runs only when the JVM has assertions enabled, so a null module otherwise fails later, on
    // get().
    assert module != null;
    this.module = module;
  }

  @Override
  public IGroupPracticeView get() {
    return Preconditions.checkNotNull(
        module.provideGroupPracticeView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IGroupPracticeView> create(GroupPracticeModule module) {
    return new GroupPracticeModule_ProvideGroupPracticeViewFactory(module);
  }

  /** Proxies {@link GroupPracticeModule#provideGroupPracticeView()}. */
  public static IGroupPracticeView proxyProvideGroupPracticeView(GroupPracticeModule instance) {
    return instance.provideGroupPracticeView();
  }
}
