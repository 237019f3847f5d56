/*
 * Wires the work-list screen together. build() first checks that both a WorkListModule and an
 * AppComponent were supplied. initialize() then chains providers so that the AppComponent's
 * preferences and HTTP helpers feed WorkListModelImp, the module exposes that as the
 * IWorkListModel, and the presenter is built from the model plus the module's view. inject() hands
 * the activity to a members injector that pulls a presenter from this chain. The model and view
 * bindings go through DoubleCheck, so all presenters from one component instance share one model
 * and one view.
 */
package com.ixleto.student.di.component;

import cn.belmeria.android.base.di.component.AppComponent;
import cn.belmeria.android.base.net.ApiHelper;
import cn.belmeria.android.base.prefer.PreferencesHelper;

import com.ixleto.student.di.module.WorkListModule;
import com.ixleto.student.di.module.WorkListModule_ProvideWorkListModelFactory;
import com.ixleto.student.di.module.WorkListModule_ProvideWorkListViewFactory;
import com.ixleto.student.mvp.model.api.work.IWorkListModel;
import com.ixleto.student.mvp.model.api.work.WorkListModelImp;
import com.ixleto.student.mvp.model.api.work.WorkListModelImp_Factory;
import com.ixleto.student.mvp.presenter.work.WorkListPresenter;
import com.ixleto.student.mvp.presenter.work.WorkListPresenter_Factory;
import com.ixleto.student.mvp.view.work.IWorkListView;
import com.ixleto.student.ui.activity.work.StuWrokListActivity;
import com.ixleto.student.ui.activity.work.StuWrokListActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerWorkListComponent implements WorkListComponent {
  private Provider<PreferencesHelper> preferencesHelperProvider;

  private Provider<ApiHelper> httpRequestHelperProvider;

  private Provider<WorkListModelImp> workListModelImpProvider;

  private Provider<IWorkListModel> provideWorkListModelProvider;

  private Provider<IWorkListView> provideWorkListViewProvider;

  private Provider<WorkListPresenter> workListPresenterProvider;

  private MembersInjector<StuWrokListActivity> stuWrokListActivityMembersInjector;

  /**
   * Only reachable through Builder.build(), which has already rejected a missing module or
   * AppComponent; the assert runs only when JVM assertions are enabled.
   */
  private DaggerWorkListComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The assignments must stay in this order because each create call captures the provider fields
   * set above it; moving one up would pass a null provider into its factory.
   */
  private void initialize(final Builder builder) {
    this.preferencesHelperProvider =
        new Factory<PreferencesHelper>() {
          // The reference is copied when this provider is created, so setting a different
          // AppComponent on the builder afterwards does not reach it.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public PreferencesHelper get() {
            // Each get() asks the AppComponent again; a null answer throws NullPointerException
            // here instead of reaching the model.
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

    // Not wrapped in DoubleCheck, so the model is cached one level up in
    // provideWorkListModelProvider; the no-op injector means no field injection runs on
    // WorkListModelImp.
    this.workListModelImpProvider =
        WorkListModelImp_Factory.create(
            MembersInjectors.<WorkListModelImp>noOp(),
            preferencesHelperProvider,
            httpRequestHelperProvider);

    // DoubleCheck keeps the first IWorkListModel it obtains and returns that same instance on
    // every later get() for the life of this component.
    this.provideWorkListModelProvider =
        DoubleCheck.provider(
            WorkListModule_ProvideWorkListModelFactory.create(
                builder.workListModule, workListModelImpProvider));

    this.provideWorkListViewProvider =
        DoubleCheck.provider(WorkListModule_ProvideWorkListViewFactory.create(builder.workListModule));

    // The presenter provider is not wrapped in DoubleCheck, but whatever it builds always receives
    // the cached model and view from the two providers above.
    this.workListPresenterProvider =
        WorkListPresenter_Factory.create(
            MembersInjectors.<WorkListPresenter>noOp(),
            provideWorkListModelProvider,
            provideWorkListViewProvider);

    this.stuWrokListActivityMembersInjector =
        StuWrokListActivity_MembersInjector.create(workListPresenterProvider);
  }

  /**
   * Fills the activity's injected members from workListPresenterProvider, which the private
   * constructor has already set up through initialize().
   */
  @Override
  public void inject(StuWrokListActivity stuWrokListActivity) {
    stuWrokListActivityMembersInjector.injectMembers(stuWrokListActivity);
  }

  public static final class Builder {
    private WorkListModule workListModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both dependencies are required. For example, calling build() after only appComponent(...)
     * throws IllegalStateException naming WorkListModule.
     */
    public WorkListComponent build() {
      if (workListModule == null) {
        throw new IllegalStateException(WorkListModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerWorkListComponent(this);
    }

    /**
     * A null is rejected here with NullPointerException, so build() can fail only for a module
     * that was never set.
     */
    public Builder workListModule(WorkListModule workListModule) {
      this.workListModule = Preconditions.checkNotNull(workListModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
