/*
 * Creates SuperStuFragmentPresenter instances for dependency injection from a model provider and a
 * view provider, then runs member injection on each new instance.
 */
package com.ixleto.student.mvp.presenter.superstudent;

import com.ixleto.student.mvp.model.api.superstudent.ISuperStuFragmentModel;
import com.ixleto.student.mvp.view.superstudent.ISuperStuFragmentView;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SuperStuFragmentPresenter_Factory
    implements Factory<SuperStuFragmentPresenter> {
  private final MembersInjector<SuperStuFragmentPresenter>
      superStuFragmentPresenterMembersInjector;

  private final Provider<ISuperStuFragmentModel> modelProvider;

  private final Provider<ISuperStuFragmentView> viewProvider;

  public SuperStuFragmentPresenter_Factory(
      MembersInjector<SuperStuFragmentPresenter> superStuFragmentPresenterMembersInjector,
      Provider<ISuperStuFragmentModel> modelProvider,
      Provider<ISuperStuFragmentView> viewProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null argument is
    // stored without a check.
    assert superStuFragmentPresenterMembersInjector != null;
    this.superStuFragmentPresenterMembersInjector =
        superStuFragmentPresenterMembersInjector;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public SuperStuFragmentPresenter get() {
    // Each call builds a new presenter from fresh provider values and returns the instance after
    // member injection.
    return MembersInjectors.injectMembers(
        superStuFragmentPresenterMembersInjector,
        new SuperStuFragmentPresenter(modelProvider.get(), viewProvider.get()));
  }

  /**
   * A static shortcut that has the same effect as calling the constructor.
   */
  public static Factory<SuperStuFragmentPresenter> create(
      MembersInjector<SuperStuFragmentPresenter>
          superStuFragmentPresenterMembersInjector,
      Provider<ISuperStuFragmentModel> modelProvider,
      Provider<ISuperStuFragmentView> viewProvider) {
    return new SuperStuFragmentPresenter_Factory(
        superStuFragmentPresenterMembersInjector, modelProvider, viewProvider);
  }
}
