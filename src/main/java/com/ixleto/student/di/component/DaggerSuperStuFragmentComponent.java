/*
 * Gives SuperStudentHomeFragment a SuperStuFragmentPresenter by linking providers in initialize.
 * It uses the same model and view types as the list activity's component, but they are supplied by
 * SuperStuFragmentModule. The AppComponent feeds preferences and API helpers into the model
 * factory. The module caches the model and view per component, the presenter factory reads them,
 * and the fragment's members injector draws on the presenter provider. Set both the module and the
 * AppComponent, call build(), then call inject for each fragment.
 */
package com.ixleto.student.di.component;

import cn.belmeria.android.base.di.component.AppComponent;
import cn.belmeria.android.base.net.ApiHelper;
import cn.belmeria.android.base.prefer.PreferencesHelper;

import com.ixleto.student.di.module.SuperStuFragmentModule;
import com.ixleto.student.di.module.SuperStuFragmentModule_ProvideSuperStuFragmentModelFactory;
import com.ixleto.student.di.module.SuperStuFragmentModule_ProvideSuperStuFragmentViewFactory;
import com.ixleto.student.mvp.model.api.superstudent.ISuperStuFragmentModel;
import com.ixleto.student.mvp.model.api.superstudent.SuperStuFragmentModelImp;
import com.ixleto.student.mvp.model.api.superstudent.SuperStuFragmentModelImp_Factory;
import com.ixleto.student.mvp.presenter.superstudent.SuperStuFragmentPresenter;
import com.ixleto.student.mvp.presenter.superstudent.SuperStuFragmentPresenter_Factory;
import com.ixleto.student.mvp.view.superstudent.ISuperStuFragmentView;
import com.ixleto.student.ui.fragment.SuperStudentHomeFragment;
import com.ixleto.student.ui.fragment.SuperStudentHomeFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * 自动生成了所需要的实例对象
 */
public final class DaggerSuperStuFragmentComponent implements SuperStuFragmentComponent {
  /**
   * Looks up the AppComponent's preferences helper on each get() and keeps no copy.
   */
  private Provider<PreferencesHelper> preferencesHelperProvider;

  private Provider<ApiHelper> httpRequestHelperProvider;

  private Provider<SuperStuFragmentModelImp> superStuFragmentModelImpProvider;

  /**
   * DoubleCheck ensures this component hands out one model no matter how many injections it
   * performs.
   */
  private Provider<ISuperStuFragmentModel> provideSuperStuFragmentModelProvider;

  private Provider<ISuperStuFragmentView> provideSuperStuFragmentViewProvider;

  private Provider<SuperStuFragmentPresenter> superStuFragmentPresenterProvider;

  private MembersInjector<SuperStudentHomeFragment> superStudentHomeFragmentMembersInjector;

  /**
   * Only Builder.build() reaches this constructor, after both inputs are verified.
   */
  private DaggerSuperStuFragmentComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Every provider is assigned before it is passed to another create() call; moving the injector
   * or presenter above their inputs would pass null fields.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.preferencesHelperProvider =
        new Factory<PreferencesHelper>() {
          // Snapshot of builder.appComponent taken while initialize runs.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public PreferencesHelper get() {
            // A null preferences helper fails here with a NullPointerException instead of flowing
            // into the model.
            return Preconditions.checkNotNull(
                appComponent.preferencesHelper(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.httpRequestHelperProvider =
        new Factory<ApiHelper>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public ApiHelper get() {
            return Preconditions.checkNotNull(
                appComponent.httpRequestHelper(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Uses a no-op members injector, so the model receives only what its constructor takes from
    // the two providers.
    this.superStuFragmentModelImpProvider =
        SuperStuFragmentModelImp_Factory.create(
            MembersInjectors.<SuperStuFragmentModelImp>noOp(),
            preferencesHelperProvider,
            httpRequestHelperProvider);

    // The first get() asks SuperStuFragmentModule for a model built on
    // superStuFragmentModelImpProvider; later calls reuse it.
    this.provideSuperStuFragmentModelProvider =
        DoubleCheck.provider(
            SuperStuFragmentModule_ProvideSuperStuFragmentModelFactory.create(
                builder.superStuFragmentModule, superStuFragmentModelImpProvider));

    // The view is cached per component as well, so injections made through this component share
    // one view.
    this.provideSuperStuFragmentViewProvider =
        DoubleCheck.provider(
            SuperStuFragmentModule_ProvideSuperStuFragmentViewFactory.create(
                builder.superStuFragmentModule));

    // This provider adds no caching beyond that of the model and view it reads.
    this.superStuFragmentPresenterProvider =
        SuperStuFragmentPresenter_Factory.create(
            MembersInjectors.<SuperStuFragmentPresenter>noOp(),
            provideSuperStuFragmentModelProvider,
            provideSuperStuFragmentViewProvider);

    this.superStudentHomeFragmentMembersInjector =
        SuperStudentHomeFragment_MembersInjector.create(superStuFragmentPresenterProvider);
  }

  /**
   * Sets the fragment's injected members from the presenter provider; call it on a component
   * returned by build().
   */
  @Override
  public void inject(SuperStudentHomeFragment fragment) {
    superStudentHomeFragmentMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private SuperStuFragmentModule superStuFragmentModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * The module is checked before appComponent, so an empty Builder fails with
     * "…SuperStuFragmentModule must be set".
     */
    public SuperStuFragmentComponent build() {
      if (superStuFragmentModule == null) {
        throw new IllegalStateException(
            SuperStuFragmentModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSuperStuFragmentComponent(this);
    }

    public Builder superStuFragmentModule(SuperStuFragmentModule superStuFragmentModule) {
      this.superStuFragmentModule = Preconditions.checkNotNull(superStuFragmentModule);
      return this;
    }

    /**
     * Chains like the module setter; a null value throws a NullPointerException immediately.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
