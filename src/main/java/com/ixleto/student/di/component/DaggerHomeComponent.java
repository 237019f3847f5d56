/*
 * Assembles the object graph that StudentHomeFragment receives. The Builder takes a HomeModule and
 * an AppComponent. initialize() exposes the AppComponent's preferences helper and HTTP helper,
 * passes both to IHomeModelImp, and routes that through the module's cached model and view
 * providers into HomePresenter. inject() hands the fragment to a members injector fed by the
 * presenter provider, so each injection gets a new presenter while the model and view stay single
 * per component.
 */
package com.ixleto.student.di.component;

import cn.belmeria.android.base.di.component.AppComponent;
import cn.belmeria.android.base.net.ApiHelper;
import cn.belmeria.android.base.prefer.PreferencesHelper;

import com.ixleto.common.mvp.model.api.home.contact.IHomeModel;
import com.ixleto.common.mvp.model.api.home.imp.IHomeModelImp;
import com.ixleto.common.mvp.model.api.home.imp.IHomeModelImp_Factory;
import com.ixleto.common.mvp.presenter.HomePresenter;
import com.ixleto.common.mvp.presenter.HomePresenter_Factory;
import com.ixleto.common.mvp.view.IHomeView;
import com.ixleto.student.di.module.HomeModule;
import com.ixleto.student.di.module.HomeModule_ProvideHomeViewFactory;
import com.ixleto.student.di.module.HomeModule_ProvideMainModelFactory;
import com.ixleto.student.ui.fragment.StudentHomeFragment;
import com.ixleto.student.ui.fragment.StudentHomeFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerHomeComponent implements HomeComponent {
  private Provider<PreferencesHelper> preferencesHelperProvider;

  private Provider<ApiHelper> httpRequestHelperProvider;

  private Provider<IHomeModelImp> iHomeModelImpProvider;

  private Provider<IHomeModel> provideMainModelProvider;

  private Provider<IHomeView> provideHomeViewProvider;

  private Provider<HomePresenter> homePresenterProvider;

  private MembersInjector<StudentHomeFragment> studentHomeFragmentMembersInjector;

  private DaggerHomeComponent(Builder builder) {
    // Checked only with assertions enabled; build() is the only caller and passes a non-null
    // builder.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Providers are assigned in dependency order because each create call keeps the references it
   * receives; a field not yet set would be stored as null.
   */
  private void initialize(final Builder builder) {

    // Both helper factories hold the same AppComponent captured from the builder, and each get()
    // queries it again without caching.
    this.preferencesHelperProvider =
        new Factory<PreferencesHelper>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public PreferencesHelper get() {
            // A null from preferencesHelper() becomes a NullPointerException with this message
            // rather than reaching the model.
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
            // The same null rule applies to httpRequestHelper().
            return Preconditions.checkNotNull(
                appComponent.httpRequestHelper(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Used only inside the cached model provider below, so the model implementation is requested
    // at most once per component.
    this.iHomeModelImpProvider =
        IHomeModelImp_Factory.create(
            MembersInjectors.noOp(), preferencesHelperProvider, httpRequestHelperProvider);

    // DoubleCheck runs the module's factory on the first get() and returns that same model on
    // every later call, locking so concurrent first calls create just one.
    this.provideMainModelProvider =
        DoubleCheck.provider(
            HomeModule_ProvideMainModelFactory.create(builder.homeModule, iHomeModelImpProvider));

    // Cached likewise, so every presenter built here shares one view.
    this.provideHomeViewProvider =
        DoubleCheck.provider(HomeModule_ProvideHomeViewFactory.create(builder.homeModule));

    // Unscoped, so each get() builds a new presenter over the shared model and view.
    this.homePresenterProvider =
        HomePresenter_Factory.create(
            MembersInjectors.noOp(), provideMainModelProvider, provideHomeViewProvider);

    this.studentHomeFragmentMembersInjector =
        StudentHomeFragment_MembersInjector.create(homePresenterProvider);
  }

  @Override
  public void inject(StudentHomeFragment studentHomeFragment) {
    // Each call draws a fresh presenter, so two injected fragments get separate presenters.
    studentHomeFragmentMembersInjector.injectMembers(studentHomeFragment);
  }

  public static final class Builder {
    private HomeModule homeModule;

    private AppComponent appComponent;

    private Builder() {}

    public HomeComponent build() {
      // Reports only the first missing input as IllegalStateException, checking the module before
      // the AppComponent.
      if (homeModule == null) {
        throw new IllegalStateException(HomeModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerHomeComponent(this);
    }

    public Builder homeModule(HomeModule homeModule) {
      // Null is rejected at once with NullPointerException; a second call overwrites the earlier
      // module.
      this.homeModule = Preconditions.checkNotNull(homeModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
