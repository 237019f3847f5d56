/*
 * Creates ErrorRedoPresenter objects for Dagger by asking the providers for a model and view,
 * constructing the presenter and passing it through the members injector; create is a static
 * shortcut to the constructor.
 */
package com.ixleto.student.mvp.presenter.errorcollect;

import com.ixleto.student.mvp.model.api.errorcollect.IErrorRedoModel;
import com.ixleto.student.mvp.view.errorcollect.IErrorRedoView;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ErrorRedoPresenter_Factory implements Factory<ErrorRedoPresenter> {
  private final MembersInjector<ErrorRedoPresenter> errorRedoPresenterMembersInjector;

  private final Provider<IErrorRedoModel> modelProvider;

  private final Provider<IErrorRedoView> viewProvider;

  public ErrorRedoPresenter_Factory(
      MembersInjector<ErrorRedoPresenter> errorRedoPresenterMembersInjector,
      Provider<IErrorRedoModel> modelProvider,
      Provider<IErrorRedoView> viewProvider) {
    // The asserts guard against null only with assertions enabled; otherwise a null argument
    // surfaces as an exception inside get().
    assert errorRedoPresenterMembersInjector != null;
    this.errorRedoPresenterMembersInjector = errorRedoPresenterMembersInjector;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public ErrorRedoPresenter get() {
    // A new presenter is built on every call, with fresh values from both providers; nothing is
    // cached by this factory.
    return MembersInjectors.injectMembers(
        errorRedoPresenterMembersInjector,
        new ErrorRedoPresenter(modelProvider.get(), viewProvider.get()));
  }

  public static Factory<ErrorRedoPresenter> create(
      MembersInjector<ErrorRedoPresenter> errorRedoPresenterMembersInjector,
      Provider<IErrorRedoModel> modelProvider,
      Provider<IErrorRedoView> viewProvider) {
    return new ErrorRedoPresenter_Factory(
        errorRedoPresenterMembersInjector, modelProvider, viewProvider);
  }
}
