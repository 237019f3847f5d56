/*
 * Gives Dagger a way to build ErrorSubjectPresenter: get() obtains a model and view from the
 * providers, constructs a fresh presenter and runs the members injector over it before returning,
 * and create wraps the constructor.
 */
package com.ixleto.student.mvp.presenter.errorcollect;

import com.ixleto.student.mvp.model.api.errorcollect.ISubjectModel;
import com.ixleto.student.mvp.view.errorcollect.ISubjectView;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ErrorSubjectPresenter_Factory implements Factory<ErrorSubjectPresenter> {
  private final MembersInjector<ErrorSubjectPresenter> errorSubjectPresenterMembersInjector;

  private final Provider<ISubjectModel> modelProvider;

  private final Provider<ISubjectView> viewProvider;

  public ErrorSubjectPresenter_Factory(
      MembersInjector<ErrorSubjectPresenter> errorSubjectPresenterMembersInjector,
      Provider<ISubjectModel> modelProvider,
      Provider<ISubjectView> viewProvider) {
    // These null checks are active only when the JVM runs with assertions enabled; with them off,
    // a null provider is kept and fails on first use in get().
    assert errorSubjectPresenterMembersInjector != null;
    this.errorSubjectPresenterMembersInjector = errorSubjectPresenterMembersInjector;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public ErrorSubjectPresenter get() {
    // Each call returns a new instance; nothing here is cached or shared.
    return MembersInjectors.injectMembers(
        errorSubjectPresenterMembersInjector,
        new ErrorSubjectPresenter(modelProvider.get(), viewProvider.get()));
  }

  public static Factory<ErrorSubjectPresenter> create(
      MembersInjector<ErrorSubjectPresenter> errorSubjectPresenterMembersInjector,
      Provider<ISubjectModel> modelProvider,
      Provider<ISubjectView> viewProvider) {
    return new ErrorSubjectPresenter_Factory(
        errorSubjectPresenterMembersInjector, modelProvider, viewProvider);
  }
}
