/*
 * Creates PracticePresenter instances for dependency injection by taking a model and a view from
 * their providers and running member injection on the new presenter.
 */
package com.ixleto.student.mvp.presenter.work;

import com.ixleto.student.mvp.model.api.work.IPracticeModel;
import com.ixleto.student.mvp.view.work.IPracticeView;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class PracticePresenter_Factory implements Factory<PracticePresenter> {
  private final MembersInjector<PracticePresenter> practicePresenterMembersInjector;

  private final Provider<IPracticeModel> modelProvider;

  private final Provider<IPracticeView> viewProvider;

  public PracticePresenter_Factory(
      MembersInjector<PracticePresenter> practicePresenterMembersInjector,
      Provider<IPracticeModel> modelProvider,
      Provider<IPracticeView> viewProvider) {
    // These asserts check the arguments only when assertions are enabled.
    assert practicePresenterMembersInjector != null;
    this.practicePresenterMembersInjector = practicePresenterMembersInjector;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  /**
   * Each call returns a new presenter built from the current provider values.
   */
  @Override
  public PracticePresenter get() {
    return MembersInjectors.injectMembers(
        practicePresenterMembersInjector,
        new PracticePresenter(modelProvider.get(), viewProvider.get()));
  }

  public static Factory<PracticePresenter> create(
      MembersInjector<PracticePresenter> practicePresenterMembersInjector,
      Provider<IPracticeModel> modelProvider,
      Provider<IPracticeView> viewProvider) {
    return new PracticePresenter_Factory(
        practicePresenterMembersInjector, modelProvider, viewProvider);
  }
}
