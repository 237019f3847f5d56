/*
 * Builds MainPresenter instances for Dagger: each get() asks the two providers for a fresh model
 * and view, constructs the presenter, then runs the members injector on it before returning it.
 * The static create method is only a named entry to the constructor.
 */
package com.ixleto.student.mvp.presenter;

import com.ixleto.student.mvp.model.api.main.IMainModel;
import com.ixleto.student.mvp.view.IMainView;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MainPresenter_Factory implements Factory<MainPresenter> {
  private final MembersInjector<MainPresenter> mainPresenterMembersInjector;

  private final Provider<IMainModel> mainModelProvider;

  private final Provider<IMainView> mainViewProvider;

  public MainPresenter_Factory(
      MembersInjector<MainPresenter> mainPresenterMembersInjector,
      Provider<IMainModel> mainModelProvider,
      Provider<IMainView> mainViewProvider) {
    // These asserts check for null only when the JVM runs with assertions enabled; otherwise a
    // null argument is stored and fails later inside get().
    assert mainPresenterMembersInjector != null;
    this.mainPresenterMembersInjector = mainPresenterMembersInjector;
    assert mainModelProvider != null;
    this.mainModelProvider = mainModelProvider;
    assert mainViewProvider != null;
    this.mainViewProvider = mainViewProvider;
  }

  @Override
  public MainPresenter get() {
    return MembersInjectors.injectMembers(
            mainPresenterMembersInjector,
        new MainPresenter(mainModelProvider.get(), mainViewProvider.get()));
  }

  public static Factory<MainPresenter> create(
      MembersInjector<MainPresenter> mainPresenterMembersInjector,
      Provider<IMainModel> mainModelProvider,
      Provider<IMainView> mainViewProvider) {
    return new MainPresenter_Factory(
        mainPresenterMembersInjector, mainModelProvider, mainViewProvider);
  }
}
