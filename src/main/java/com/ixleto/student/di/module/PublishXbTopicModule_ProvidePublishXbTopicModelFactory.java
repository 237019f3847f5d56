/*
 * Dagger factory for IPublishXbTopicModel: each get() takes a PublishXbTopicModelImp from
 * modelProvider, routes it through PublishXbTopicModule.providePublishXbTopicModel, which returns
 * it unchanged, and throws NullPointerException on a null result. create() pairs a module with its
 * provider; the static proxy skips both the provider and the null check.
 */
package com.ixleto.student.di.module;

import com.ixleto.student.mvp.model.api.superstudent.IPublishXbTopicModel;
import com.ixleto.student.mvp.model.api.superstudent.PublishXbTopicModelImp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PublishXbTopicModule_ProvidePublishXbTopicModelFactory
    implements Factory<IPublishXbTopicModel> {
  private final PublishXbTopicModule module;

  private final Provider<PublishXbTopicModelImp> modelProvider;

  public PublishXbTopicModule_ProvidePublishXbTopicModelFactory(
      PublishXbTopicModule module, Provider<PublishXbTopicModelImp> modelProvider) {
    // Checked only when assertions are enabled.
    assert module != null;
    this.module = module;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override
  public IPublishXbTopicModel get() {
    // The provider runs first on every call, so construction errors of PublishXbTopicModelImp
    // surface here and any reuse depends on that provider.
    return Preconditions.checkNotNull(
        module.providePublishXbTopicModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IPublishXbTopicModel> create(
      PublishXbTopicModule module, Provider<PublishXbTopicModelImp> modelProvider) {
    return new PublishXbTopicModule_ProvidePublishXbTopicModelFactory(module, modelProvider);
  }

  /** Proxies {@link PublishXbTopicModule#providePublishXbTopicModel(PublishXbTopicModelImp)}. */
  public static IPublishXbTopicModel proxyProvidePublishXbTopicModel(
      PublishXbTopicModule instance, PublishXbTopicModelImp model) {
    return instance.providePublishXbTopicModel(model);
  }
}
