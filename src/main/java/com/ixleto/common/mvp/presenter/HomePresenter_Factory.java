/*
 * Dagger factory for HomePresenter: the constructor stores a members injector and providers for
 * the model and view, and get() combines them, so whether the same model or view is reused depends
 * only on those providers' bindings.
 */
package com.ixleto.common.mvp.presenter;

import com.ixleto.common.mvp.model.api.home.contact.IHomeModel;
import com.ixleto.common.mvp.view.IHomeView;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Builds a new HomePresenter over the model and view on every get().
 */
public final class HomePresenter_Factory implements Factory<HomePresenter> {
  /**
   * Runs members injection on each new presenter after it is constructed.
   */
  private final MembersInjector<HomePresenter> homePresenterMembersInjector;

  /**
   * Asked on every get(), never cached here.
   */
  private final Provider<IHomeModel> modelProvider;

  /**
   * Also asked on every get(); the presenter keeps whatever view it returns.
   */
  private final Provider<IHomeView> viewProvider;

  public HomePresenter_Factory(
      MembersInjector<HomePresenter> homePresenterMembersInjector,
      Provider<IHomeModel> modelProvider,
      Provider<IHomeView> viewProvider) {
    // These asserts only run when assertions are enabled. Otherwise a null provider fails later,
    // in get().
    assert homePresenterMembersInjector != null;
    this.homePresenterMembersInjector = homePresenterMembersInjector;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public HomePresenter get() {
    // Each call builds a new presenter from fresh provider values and injects its members before
    // returning it.
    return MembersInjectors.injectMembers(
        homePresenterMembersInjector,
        new HomePresenter(modelProvider.get(), viewProvider.get()));
  }

  /**
   * Static entry point that is equivalent to calling the constructor.
   */
  public static Factory<HomePresenter> create(
      MembersInjector<HomePresenter> homePresenterMembersInjector,
      Provider<IHomeModel> modelProvider,
      Provider<IHomeView> viewProvider) {
    return new HomePresenter_Factory(
        homePresenterMembersInjector, modelProvider, viewProvider);
  }
}
