/*
 * Assembles the object graph that GroupPracticeActivity receives. The Builder gathers a
 * GroupPracticeModule and an AppComponent, and build() rejects a builder missing either one.
 * initialize() links the AppComponent's HTTP helper into GroupPracticeModelImp, then the module's
 * model and view providers into GroupPracticePresenter, and finally a members injector for the
 * activity. The model and view are created once per component, and a new presenter is built for
 * each injection.
 */
package com.ixleto.student.di.component;

import cn.belmeria.android.base.di.component.AppComponent;
import cn.belmeria.android.base.net.ApiHelper;

import com.ixleto.student.di.module.GroupPracticeModule;
import com.ixleto.student.di.module.GroupPracticeModule_ProvideGroupPracticeModelFactory;
import com.ixleto.student.di.module.GroupPracticeModule_ProvideGroupPracticeViewFactory;
import com.ixleto.student.mvp.model.api.errorcollect.GroupPracticeModelImp;
import com.ixleto.student.mvp.model.api.errorcollect.GroupPracticeModelImp_Factory;
import com.ixleto.student.mvp.model.api.errorcollect.IGroupPracticeModel;
import com.ixleto.student.mvp.presenter.errorcollect.GroupPracticePresenter;
import com.ixleto.student.mvp.presenter.errorcollect.GroupPracticePresenter_Factory;
import com.ixleto.student.mvp.view.errorcollect.IGroupPracticeView;
import com.ixleto.student.ui.activity.errorcollect.GroupPracticeActivity;
import com.ixleto.student.ui.activity.errorcollect.GroupPracticeActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerGroupPracticeComponent implements GroupPracticeComponent {
  private Provider<ApiHelper> httpRequestHelperProvider;

  private Provider<GroupPracticeModelImp> groupPracticeModelImpProvider;

  private Provider<IGroupPracticeModel> provideGroupPracticeModelProvider;

  private Provider<IGroupPracticeView> provideGroupPracticeViewProvider;

  private Provider<GroupPracticePresenter> groupPracticePresenterProvider;

  private MembersInjector<GroupPracticeActivity> groupPracticeActivityMembersInjector;

  private DaggerGroupPracticeComponent(Builder builder) {
    // Only active with JVM assertions enabled; build() always supplies a non-null builder.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order follows dependencies, because each create call keeps the provider it
   * receives; reordering would pass a null field into a factory.
   */
  private void initialize(final Builder builder) {

    // Goes back to the AppComponent on every get() without caching and rejects a null helper with
    // a NullPointerException carrying this message.
    this.httpRequestHelperProvider =
        new Factory<ApiHelper>() {
          // Captured from the builder once, so later builder changes have no effect on this
          // factory.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public ApiHelper get() {
            return Preconditions.checkNotNull(
                appComponent.httpRequestHelper(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Reached only via the DoubleCheck below, so it is asked at most once per component.
    this.groupPracticeModelImpProvider =
        GroupPracticeModelImp_Factory.create(MembersInjectors.noOp(), httpRequestHelperProvider);

    // The first get() builds the model through the module; every later call from this component
    // returns that instance, and locking prevents two builds under concurrent first calls.
    this.provideGroupPracticeModelProvider =
        DoubleCheck.provider(
            GroupPracticeModule_ProvideGroupPracticeModelFactory.create(
                builder.groupPracticeModule, groupPracticeModelImpProvider));

    // Same caching, so one view is shared by all presenters this component creates.
    this.provideGroupPracticeViewProvider =
        DoubleCheck.provider(
            GroupPracticeModule_ProvideGroupPracticeViewFactory.create(builder.groupPracticeModule));

    // No DoubleCheck here, so each request yields a new presenter over the cached model and view.
    this.groupPracticePresenterProvider =
        GroupPracticePresenter_Factory.create(
            MembersInjectors.noOp(),
            provideGroupPracticeModelProvider,
            provideGroupPracticeViewProvider);

    this.groupPracticeActivityMembersInjector =
        GroupPracticeActivity_MembersInjector.create(groupPracticePresenterProvider);
  }

  @Override
  public void inject(GroupPracticeActivity groupPracticeActivity) {
    // Each call draws a fresh presenter for the given activity.
    groupPracticeActivityMembersInjector.injectMembers(groupPracticeActivity);
  }

  public static final class Builder {
    private GroupPracticeModule groupPracticeModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Reports the first missing input only, checking the module before the AppComponent.
     */
    public GroupPracticeComponent build() {
      if (groupPracticeModule == null) {
        throw new IllegalStateException(
            GroupPracticeModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerGroupPracticeComponent(this);
    }

    public Builder groupPracticeModule(GroupPracticeModule groupPracticeModule) {
      // Fails fast with NullPointerException on null; a repeated call replaces the stored module.
      this.groupPracticeModule = Preconditions.checkNotNull(groupPracticeModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
