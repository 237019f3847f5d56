/*
 * Builds the object graph that supplies PracticeActivity with a PracticePresenter. initialize
 * links the providers in dependency order. Preferences and API helpers backed by the AppComponent
 * feed the model factory, and PracticeModule supplies a cached model and view. Both of those feed
 * the presenter factory, which the activity's members injector uses. The Builder needs a
 * PracticeModule and an AppComponent before build(), and inject is then called per activity.
 */
package com.ixleto.student.di.component;

import cn.belmeria.android.base.di.component.AppComponent;
import cn.belmeria.android.base.net.ApiHelper;
import cn.belmeria.android.base.prefer.PreferencesHelper;

import com.ixleto.student.di.module.PracticeModule;
import com.ixleto.student.di.module.PracticeModule_ProvidePracticeModelFactory;
import com.ixleto.student.di.module.PracticeModule_ProvidePracticeViewFactory;
import com.ixleto.student.mvp.model.api.work.IPracticeModel;
import com.ixleto.student.mvp.model.api.work.PracticeModelImp;
import com.ixleto.student.mvp.model.api.work.PracticeModelImp_Factory;
import com.ixleto.student.mvp.presenter.work.PracticePresenter;
import com.ixleto.student.mvp.presenter.work.PracticePresenter_Factory;
import com.ixleto.student.mvp.view.work.IPracticeView;
import com.ixleto.student.ui.activity.work.PracticeActivity;
import com.ixleto.student.ui.activity.work.PracticeActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * 自动生成了所需要的实例对象
 */
public final class DaggerPracticeComponent implements PracticeComponent {
  private Provider<PreferencesHelper> preferencesHelperProvider;
  private Provider<ApiHelper> httpRequestHelperProvider;
  private Provider<PracticeModelImp> practiceModelImpProvider;
  private Provider<IPracticeModel> providePracticeModelProvider;
  private Provider<IPracticeView> providePracticeViewProvider;
  private Provider<PracticePresenter> practicePresenterProvider;
  private MembersInjector<PracticeActivity> practiceActivityMembersInjector;
  /**
   * Private, so the only way in is builder().build(), which has already checked both inputs.
   */
  private DaggerPracticeComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each provider is created once here and kept in a field. A provider used as an argument must
   * already be assigned above its use, or create() receives null.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.preferencesHelperProvider =
        new Factory<PreferencesHelper>() {
          // Captures builder.appComponent at the moment initialize runs.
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
            // Fails fast with a NullPointerException if the AppComponent returns no ApiHelper.
            return Preconditions.checkNotNull(
                    appComponent.httpRequestHelper(),
                    "Cannot return null from a non-@Nullable component method");
          }
        };

    // A plain factory paired with a no-op members injector, so nothing is set on the model after
    // construction beyond its constructor dependencies.
    this.practiceModelImpProvider =
            PracticeModelImp_Factory.create(
                    MembersInjectors.<PracticeModelImp>noOp(),
                    preferencesHelperProvider,
                    httpRequestHelperProvider);

    // DoubleCheck memoizes: the first get() builds the model from practiceModelImpProvider, and
    // every later get() on this component returns that same model.
    this.providePracticeModelProvider = DoubleCheck.provider(PracticeModule_ProvidePracticeModelFactory.create(builder.practiceModule, practiceModelImpProvider));
    // The view gets the same memoization; it comes from the module alone, with no other provider
    // as input.
    this.providePracticeViewProvider = DoubleCheck.provider(PracticeModule_ProvidePracticeViewFactory.create(builder.practiceModule));

        // Combines the two cached providers; this provider itself is not wrapped in DoubleCheck.
        this.practicePresenterProvider =
            PracticePresenter_Factory.create(
                    MembersInjectors.<PracticePresenter>noOp(),
                    providePracticeModelProvider,
                    providePracticeViewProvider);


    this.practiceActivityMembersInjector =
            PracticeActivity_MembersInjector.create(practicePresenterProvider);
  }

  @Override
  public void inject(PracticeActivity activity) {
    practiceActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private PracticeModule practiceModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Checks the module first, so if both inputs are missing the exception names PracticeModule.
     */
    public PracticeComponent build() {
      if (practiceModule == null) {
        throw new IllegalStateException(
                PracticeModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerPracticeComponent(this);
    }

    public Builder practiceModule(PracticeModule practiceModule) {
      this.practiceModule = Preconditions.checkNotNull(practiceModule);
      return this;
    }

    /**
     * Returns this for chaining, e.g. builder().practiceModule(m).appComponent(c).build(); the two
     * setters may be called in either order.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
