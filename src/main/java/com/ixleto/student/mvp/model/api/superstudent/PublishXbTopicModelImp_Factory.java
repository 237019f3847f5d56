/*
 * Dagger factory for PublishXbTopicModelImp that creates a new instance on every get(). Each call
 * fetches a PreferencesHelper and an ApiHelper from the providers, constructs the model with them,
 * and runs the members injector on the result before it is returned. create is a static wrapper
 * around the constructor.
 */
package com.ixleto.student.mvp.model.api.superstudent;

import cn.belmeria.android.base.net.ApiHelper;
import cn.belmeria.android.base.prefer.PreferencesHelper;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class PublishXbTopicModelImp_Factory implements Factory<PublishXbTopicModelImp> {
  private final MembersInjector<PublishXbTopicModelImp> publishXbTopicModelImpMembersInjector;
  private final Provider<PreferencesHelper> preferencesHelperProvider;
  private final Provider<ApiHelper> apiHelperProvider;

  public PublishXbTopicModelImp_Factory(
      MembersInjector<PublishXbTopicModelImp> publishXbTopicModelImpMembersInjector,
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<ApiHelper> apiHelperProvider) {
    // Null arguments are caught here only when assertions are enabled; otherwise they are stored
    // and fail later when get() uses them.
    assert publishXbTopicModelImpMembersInjector != null;
    this.publishXbTopicModelImpMembersInjector = publishXbTopicModelImpMembersInjector;
    assert preferencesHelperProvider != null;
    this.preferencesHelperProvider = preferencesHelperProvider;
    assert apiHelperProvider != null;
    this.apiHelperProvider = apiHelperProvider;
  }

  @Override
  public PublishXbTopicModelImp get() {
    // The members injector runs on the already-built object, so any field injection follows the
    // constructor.
    return MembersInjectors.injectMembers(
        publishXbTopicModelImpMembersInjector,
        new PublishXbTopicModelImp(preferencesHelperProvider.get(), apiHelperProvider.get()));
  }

  public static Factory<PublishXbTopicModelImp> create(
      MembersInjector<PublishXbTopicModelImp> publishXbTopicModelImpMembersInjector,
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<ApiHelper> apiHelperProvider) {
    return new PublishXbTopicModelImp_Factory(
        publishXbTopicModelImpMembersInjector, preferencesHelperProvider, apiHelperProvider);
  }
}
