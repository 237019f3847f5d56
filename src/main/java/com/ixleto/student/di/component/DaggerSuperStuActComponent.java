/*
 * Assembles the providers that give SuperStudentHomeActivity its SuperStuActPresenter. Preferences
 * and API helpers come from the AppComponent on demand and feed the model factory.
 * SuperStuActModule wraps that model, and its own view, in per-component caches. The presenter
 * factory reads those two caches, and the members injector uses the presenter provider when inject
 * is called. build() requires both the module and the AppComponent, and inject must be called on
 * the component it returns.
 */
package com.ixleto.student.di.component;

import cn.belmeria.android.base.di.component.AppComponent;
import cn.belmeria.android.base.net.ApiHelper;
import cn.belmeria.android.base.prefer.PreferencesHelper;

import com.ixleto.student.di.module.SuperStuActModule;
import com.ixleto.student.di.module.SuperStuActModule_ProvideSuperStuActModelFactory;
import com.ixleto.student.di.module.SuperStuActModule_ProvideSuperStuActViewFactory;
import com.ixleto.student.mvp.model.api.superstudent.ISuperStuActModel;
import com.ixleto.student.mvp.model.api.superstudent.SuperStuActModelImp;
import com.ixleto.student.mvp.model.api.superstudent.SuperStuActModelImp_Factory;
import com.ixleto.student.mvp.presenter.superstudent.SuperStuActPresenter;
import com.ixleto.student.mvp.presenter.superstudent.SuperStuActPresenter_Factory;
import com.ixleto.student.mvp.view.superstudent.ISuperStuActView;
import com.ixleto.student.ui.activity.superstudent.SuperStudentHomeActivity;
import com.ixleto.student.ui.activity.superstudent.SuperStudentHomeActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * 自动生成了所需要的实例对象
 */
public final class DaggerSuperStuActComponent implements SuperStuActComponent {
  /**
   * Not cached: every get() calls appComponent.preferencesHelper() again.
   */
  private Provider<PreferencesHelper> preferencesHelperProvider;

  private Provider<ApiHelper> httpRequestHelperProvider;

  private Provider<SuperStuActModelImp> superStuActModelImpProvider;

  /**
   * Cached by DoubleCheck, so one SuperStuActModelImp-backed model serves every injection through
   * this component.
   */
  private Provider<ISuperStuActModel> provideSuperStuActModelProvider;

  private Provider<ISuperStuActView> provideSuperStuActViewProvider;

  private Provider<SuperStuActPresenter> superStuActPresenterProvider;

  private MembersInjector<SuperStudentHomeActivity> superStudentHomeActivityMembersInjector;

  /**
   * Only build() calls this, after confirming superStuActModule and appComponent are set.
   */
  private DaggerSuperStuActComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Fields are assigned so that every provider passed to a create() call has already been set; the
   * injector comes last because it needs the presenter provider.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.preferencesHelperProvider =
        new Factory<PreferencesHelper>() {
          // The reference is fixed when initialize runs; later changes to the Builder have no
          // effect on it.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public PreferencesHelper get() {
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
            // Converts a null from httpRequestHelper() into an immediate NullPointerException with
            // this message.
            return Preconditions.checkNotNull(
                appComponent.httpRequestHelper(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Built from the two AppComponent-backed providers; the no-op injector leaves the model's
    // fields untouched after construction.
    this.superStuActModelImpProvider =
        SuperStuActModelImp_Factory.create(
            MembersInjectors.<SuperStuActModelImp>noOp(),
            preferencesHelperProvider,
            httpRequestHelperProvider);

    // On the first get() the module builds the model from superStuActModelImpProvider; later calls
    // return the stored instance.
    this.provideSuperStuActModelProvider =
        DoubleCheck.provider(
            SuperStuActModule_ProvideSuperStuActModelFactory.create(
                builder.superStuActModule, superStuActModelImpProvider));

    // The view needs only the module, and it is cached like the model.
    this.provideSuperStuActViewProvider =
        DoubleCheck.provider(
            SuperStuActModule_ProvideSuperStuActViewFactory.create(builder.superStuActModule));

    // Adds no caching of its own; the model and view it reads are the cached ones.
    this.superStuActPresenterProvider =
        SuperStuActPresenter_Factory.create(
            MembersInjectors.<SuperStuActPresenter>noOp(),
            provideSuperStuActModelProvider,
            provideSuperStuActViewProvider);

    this.superStudentHomeActivityMembersInjector =
        SuperStudentHomeActivity_MembersInjector.create(superStuActPresenterProvider);
  }

  /**
   * Populates the activity's injected members from superStuActPresenterProvider.
   */
  @Override
  public void inject(SuperStudentHomeActivity activity) {
    superStudentHomeActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private SuperStuActModule superStuActModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * If neither input is set, the module check fires first and its message names
     * SuperStuActModule.
     */
    public SuperStuActComponent build() {
      if (superStuActModule == null) {
        throw new IllegalStateException(
            SuperStuActModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSuperStuActComponent(this);
    }

    /**
     * Returns the Builder for chaining; a null module fails at once with a NullPointerException.
     */
    public Builder superStuActModule(SuperStuActModule superStuActModule) {
      this.superStuActModule = Preconditions.checkNotNull(superStuActModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
