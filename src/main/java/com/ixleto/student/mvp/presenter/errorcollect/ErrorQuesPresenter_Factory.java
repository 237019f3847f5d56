/*
 * Supplies ErrorQuesPresenter instances to Dagger: get() pulls a model and a view from the
 * providers, builds a new presenter on each call, and applies the members injector before handing
 * it back, while create simply wraps the constructor.
 */
package com.ixleto.student.mvp.presenter.errorcollect;

import com.ixleto.student.mvp.model.api.errorcollect.IErrorQuesModel;
import com.ixleto.student.mvp.view.errorcollect.IErrorQuesView;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ErrorQuesPresenter_Factory implements Factory<ErrorQuesPresenter> {
  private final MembersInjector<ErrorQuesPresenter> errorQuesPresenterMembersInjector;

  private final Provider<IErrorQuesModel> modelProvider;

  private final Provider<IErrorQuesView> viewProvider;

  public ErrorQuesPresenter_Factory(
      MembersInjector<ErrorQuesPresenter> errorQuesPresenterMembersInjector,
      Provider<IErrorQuesModel> modelProvider,
      Provider<IErrorQuesView> viewProvider) {
    // Null checks here run only when assertions are enabled, so without them a null provider is
    // stored and fails at the first get().
    assert errorQuesPresenterMembersInjector != null;
    this.errorQuesPresenterMembersInjector = errorQuesPresenterMembersInjector;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public ErrorQuesPresenter get() {
    // No instance is cached, so each call yields a separate presenter with its own pageNum paging
    // state.
    return MembersInjectors.injectMembers(
        errorQuesPresenterMembersInjector,
        new ErrorQuesPresenter(modelProvider.get(), viewProvider.get()));
  }

  public static Factory<ErrorQuesPresenter> create(
      MembersInjector<ErrorQuesPresenter> errorQuesPresenterMembersInjector,
      Provider<IErrorQuesModel> modelProvider,
      Provider<IErrorQuesView> viewProvider) {
    return new ErrorQuesPresenter_Factory(errorQuesPresenterMembersInjector, modelProvider, viewProvider);
  }
}
