/*
 * Supplies PublishTopicSecondActivity with a PublishXbTopicPresenter through a chain of providers
 * set up in initialize. Preferences and API helpers are pulled lazily from the AppComponent and
 * passed to the model factory. PublishXbTopicModule turns that model, and its own view, into
 * per-component singletons. The presenter factory combines those two singletons, and the members
 * injector hands presenters to the activity. Both Builder inputs must be set before build(), and
 * inject may then be called.
 */
package com.ixleto.student.di.component;

import cn.belmeria.android.base.di.component.AppComponent;
import cn.belmeria.android.base.net.ApiHelper;
import cn.belmeria.android.base.prefer.PreferencesHelper;

import com.ixleto.student.di.module.PublishXbTopicModule;
import com.ixleto.student.di.module.PublishXbTopicModule_ProvidePublishXbTopicModelFactory;
import com.ixleto.student.di.module.PublishXbTopicModule_ProvidePublishXbTopicViewFactory;
import com.ixleto.student.mvp.model.api.superstudent.IPublishXbTopicModel;
import com.ixleto.student.mvp.model.api.superstudent.PublishXbTopicModelImp;
import com.ixleto.student.mvp.model.api.superstudent.PublishXbTopicModelImp_Factory;
import com.ixleto.student.mvp.presenter.superstudent.PublishXbTopicPresenter;
import com.ixleto.student.mvp.presenter.superstudent.PublishXbTopicPresenter_Factory;
import com.ixleto.student.mvp.view.superstudent.IPublishXbTopicView;
import com.ixleto.student.ui.activity.superstudent.PublishTopicSecondActivity;
import com.ixleto.student.ui.activity.superstudent.PublishTopicSecondActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * One instance holds one set of providers, so the cached model and view are shared only among
 * injections made through the same instance.
 */
public final class DaggerPublishXbTopicComponent implements PublishXbTopicComponent {
  /**
   * Delegates to the AppComponent on each get(); nothing is cached here.
   */
  private Provider<PreferencesHelper> preferencesHelperProvider;

  private Provider<ApiHelper> httpRequestHelperProvider;

  private Provider<PublishXbTopicModelImp> publishXbTopicModelImpProvider;

  /**
   * Memoized by DoubleCheck once initialize assigns it, so it yields a single model per component.
   */
  private Provider<IPublishXbTopicModel> providePublishXbTopicModelProvider;

  private Provider<IPublishXbTopicView> providePublishXbTopicViewProvider;

  private Provider<PublishXbTopicPresenter> publishXbTopicPresenterProvider;

  private MembersInjector<PublishTopicSecondActivity> publishTopicSecondActivityMembersInjector;

  /**
   * Reached only from Builder.build(), which has already rejected missing inputs.
   */
  private DaggerPublishXbTopicComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Steps run in dependency order: the helpers, then the model, the module-cached model and view,
   * the presenter, and finally the injector. Reordering them would hand null providers to
   * create().
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.preferencesHelperProvider =
        new Factory<PreferencesHelper>() {
          // Holds its own reference taken from the Builder during initialize.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public PreferencesHelper get() {
            // A null preferences helper from the AppComponent raises a NullPointerException with
            // this message instead of being passed on.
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

    // Receives both AppComponent-backed providers; the no-op injector means no extra fields are
    // set after construction.
    this.publishXbTopicModelImpProvider =
        PublishXbTopicModelImp_Factory.create(
            MembersInjectors.<PublishXbTopicModelImp>noOp(),
            preferencesHelperProvider,
            httpRequestHelperProvider);

    // The first get() asks the module for a model built from publishXbTopicModelImpProvider; later
    // calls return that cached result.
    this.providePublishXbTopicModelProvider =
        DoubleCheck.provider(
            PublishXbTopicModule_ProvidePublishXbTopicModelFactory.create(
                builder.publishXbTopicModule, publishXbTopicModelImpProvider));

    // The module's view is cached in the same way, so every get() on this component returns one
    // view object.
    this.providePublishXbTopicViewProvider =
        DoubleCheck.provider(
            PublishXbTopicModule_ProvidePublishXbTopicViewFactory.create(
                builder.publishXbTopicModule));

    // Not memoized here; whatever it supplies is built over the shared model and view.
    this.publishXbTopicPresenterProvider =
        PublishXbTopicPresenter_Factory.create(
            MembersInjectors.<PublishXbTopicPresenter>noOp(),
            providePublishXbTopicModelProvider,
            providePublishXbTopicViewProvider);

    // Reads from the presenter provider, so it must be created after that provider is assigned.
    this.publishTopicSecondActivityMembersInjector =
        PublishTopicSecondActivity_MembersInjector.create(publishXbTopicPresenterProvider);
  }

  /**
   * Passes the activity to the members injector, which sets its injected fields from the presenter
   * provider.
   */
  @Override
  public void inject(PublishTopicSecondActivity activity) {
    publishTopicSecondActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private PublishXbTopicModule publishXbTopicModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * The module is checked before appComponent, so a Builder with neither set fails with
     * "…PublishXbTopicModule must be set".
     */
    public PublishXbTopicComponent build() {
      if (publishXbTopicModule == null) {
        throw new IllegalStateException(
            PublishXbTopicModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerPublishXbTopicComponent(this);
    }

    /**
     * A null argument throws a NullPointerException immediately rather than surfacing later in
     * build().
     */
    public Builder publishXbTopicModule(PublishXbTopicModule publishXbTopicModule) {
      this.publishXbTopicModule = Preconditions.checkNotNull(publishXbTopicModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
