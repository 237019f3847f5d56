/*
 * Builds the objects that StudentMainActivity needs and hands it a MainPresenter. The Builder
 * needs both a MainModule and an AppComponent. initialize then wires the providers in one pass:
 * the preference and API helpers come from the AppComponent, MainModelImp is built from those two
 * helpers, and the module's model and view are each made once per component. Each presenter
 * request builds a new MainPresenter over that shared model and view, and inject passes it to the
 * activity through its members injector.
 */
package com.ixleto.student.di.component;

import cn.belmeria.android.base.di.component.AppComponent;
import cn.belmeria.android.base.net.ApiHelper;
import cn.belmeria.android.base.prefer.PreferencesHelper;

import com.ixleto.student.di.module.MainModule;
import com.ixleto.student.di.module.MainModule_ProvideMainModelFactory;
import com.ixleto.student.di.module.MainModule_ProvideMainViewFactory;
import com.ixleto.student.mvp.model.api.main.IMainModel;
import com.ixleto.student.mvp.model.api.main.MainModelImp;
import com.ixleto.student.mvp.model.api.main.MainModelImp_Factory;
import com.ixleto.student.mvp.presenter.MainPresenter;
import com.ixleto.student.mvp.presenter.MainPresenter_Factory;
import com.ixleto.student.mvp.view.IMainView;
import com.ixleto.student.ui.activity.StudentMainActivity;
import com.ixleto.student.ui.activity.StudentMainActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Injects StudentMainActivity with a new MainPresenter over the module's cached model and view.
 */
public final class DaggerMainComponent implements MainComponent {
  /**
   * Asks the AppComponent again on every get, so nothing is cached at this level.
   */
  private Provider<PreferencesHelper> preferencesHelperProvider;

  private Provider<ApiHelper> httpRequestHelperProvider;

  /**
   * Builds a new MainModelImp on each get and injects no members into it.
   */
  private Provider<MainModelImp> mainModelImpProvider;

  /**
   * DoubleCheck keeps the first model the module returns, so mainModelImpProvider is used only
   * once per component.
   */
  private Provider<IMainModel> provideMainModelProvider;

  /**
   * Cached in the same way as the model, so every presenter shares one view.
   */
  private Provider<IMainView> provideMainViewProvider;

  /**
   * Not cached, so each injection gets its own presenter.
   */
  private Provider<MainPresenter> mainPresenterProvider;

  private MembersInjector<StudentMainActivity> studentMainActivityMembersInjector;

  private DaggerMainComponent(Builder builder) {
    // Runs only when assertions are enabled; build is the only caller and passes a checked
    // builder.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each provider is made from fields assigned above it, and moving a line earlier
   * would hand it a null provider.
   */
  private void initialize(final Builder builder) {

    this.preferencesHelperProvider =
        new Factory<PreferencesHelper>() {
          // The anonymous factory copies the builder's component when initialize runs.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public PreferencesHelper get() {
            // A null from the AppComponent throws here with this message instead of reaching the
            // model.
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

    this.mainModelImpProvider =
        MainModelImp_Factory.create(
            MembersInjectors.<MainModelImp>noOp(), preferencesHelperProvider, httpRequestHelperProvider);

    this.provideMainModelProvider =
        DoubleCheck.provider(
            MainModule_ProvideMainModelFactory.create(builder.mainModule, mainModelImpProvider));

    this.provideMainViewProvider =
        DoubleCheck.provider(MainModule_ProvideMainViewFactory.create(builder.mainModule));

    this.mainPresenterProvider =
        MainPresenter_Factory.create(
            MembersInjectors.<MainPresenter>noOp(), provideMainModelProvider, provideMainViewProvider);

    this.studentMainActivityMembersInjector =
        StudentMainActivity_MembersInjector.create(mainPresenterProvider);
  }

  /**
   * Each call injects a fresh presenter but the same cached model and view.
   */
  @Override
  public void inject(StudentMainActivity activity) {
    studentMainActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private MainModule mainModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both parts are required; a missing one throws IllegalStateException naming its type, and no
     * component is built.
     */
    public MainComponent build() {
      if (mainModule == null) {
        throw new IllegalStateException(MainModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMainComponent(this);
    }

    public Builder mainModule(MainModule mainModule) {
      // A null argument is refused at once, not deferred to build.
      this.mainModule = Preconditions.checkNotNull(mainModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
