/*
 * Builds a WorkListPresenter through Dagger. Each get() takes a model and a view from the two
 * providers and constructs the presenter with them. It then runs the members injector over that
 * instance, so field injection always happens after the constructor. The static create() leads to
 * the same constructor.
 */
package com.ixleto.student.mvp.presenter.work;

import com.ixleto.student.mvp.model.api.work.IWorkListModel;
import com.ixleto.student.mvp.view.work.IWorkListView;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class WorkListPresenter_Factory implements Factory<WorkListPresenter> {
  private final MembersInjector<WorkListPresenter> workListPresenterMembersInjector;

  private final Provider<IWorkListModel> modelProvider;

  private final Provider<IWorkListView> viewProvider;

  public WorkListPresenter_Factory(
      MembersInjector<WorkListPresenter> workListPresenterMembersInjector,
      Provider<IWorkListModel> modelProvider,
      Provider<IWorkListView> viewProvider) {
    // These asserts reject null collaborators only when the JVM runs with assertions enabled.
    // Otherwise a null is stored, and it surfaces only when get() uses it.
    assert workListPresenterMembersInjector != null;
    this.workListPresenterMembersInjector = workListPresenterMembersInjector;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public WorkListPresenter get() {
    return MembersInjectors.injectMembers(
        workListPresenterMembersInjector,
        new WorkListPresenter(modelProvider.get(), viewProvider.get()));
  }

  public static Factory<WorkListPresenter> create(
      MembersInjector<WorkListPresenter> workListPresenterMembersInjector,
      Provider<IWorkListModel> modelProvider,
      Provider<IWorkListView> viewProvider) {
    return new WorkListPresenter_Factory(
        workListPresenterMembersInjector, modelProvider, viewProvider);
  }
}
