/*
 * Dagger factory that returns the IPublishXbTopicView a PublishXbTopicModule was built with. get()
 * throws NullPointerException with the given message if that view is null; the static proxy
 * returns it without checking.
 */
package com.ixleto.student.di.module;

import com.ixleto.student.mvp.view.superstudent.IPublishXbTopicView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PublishXbTopicModule_ProvidePublishXbTopicViewFactory
    implements Factory<IPublishXbTopicView> {
  private final PublishXbTopicModule module;

  public PublishXbTopicModule_ProvidePublishXbTopicViewFactory(PublishXbTopicModule module) {
    // With assertions off, a null module is not caught here and only fails once get() dereferences
    // it.
    assert module != null;
    this.module = module;
  }

  @Override
  public IPublishXbTopicView get() {
    return Preconditions.checkNotNull(
        module.providePublishXbTopicView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IPublishXbTopicView> create(PublishXbTopicModule module) {
    return new PublishXbTopicModule_ProvidePublishXbTopicViewFactory(module);
  }

  /**
   * Proxies {@link PublishXbTopicModule#providePublishXbTopicView()}.
   */
  public static IPublishXbTopicView proxyProvidePublishXbTopicView(PublishXbTopicModule instance) {
    return instance.providePublishXbTopicView();
  }
}
