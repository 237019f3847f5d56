/*
 * Assembles the object graph that ErrorQuesListActivity receives. The Builder collects an
 * ErrorQuesModule and an AppComponent, and build() checks that both are present. initialize() then
 * links providers in a chain: the AppComponent's HTTP helper feeds ErrorQuesModelImp, which goes
 * through the module's model and view providers into ErrorQuesPresenter. inject() hands the
 * activity to a members injector that draws a presenter from that chain; model and view are kept
 * once per component, while presenters are made per request.
 */
package com.ixleto.student.di.component;

import cn.belmeria.android.base.di.component.AppComponent;
import cn.belmeria.android.base.net.ApiHelper;

import com.ixleto.student.di.module.ErrorQuesModule;
import com.ixleto.student.di.module.ErrorQuesModule_ProvideErrorQuesModelFactory;
import com.ixleto.student.di.module.ErrorQuesModule_ProvideErrorQuesViewFactory;
import com.ixleto.student.mvp.model.api.errorcollect.ErrorQuesModelImp;
import com.ixleto.student.mvp.model.api.errorcollect.ErrorQuesModelImp_Factory;
import com.ixleto.student.mvp.model.api.errorcollect.IErrorQuesModel;
import com.ixleto.student.mvp.presenter.errorcollect.ErrorQuesPresenter;
import com.ixleto.student.mvp.presenter.errorcollect.ErrorQuesPresenter_Factory;
import com.ixleto.student.mvp.view.errorcollect.IErrorQuesView;
import com.ixleto.student.ui.activity.errorcollect.ErrorQuesListActivity;
import com.ixleto.student.ui.activity.errorcollect.ErrorQuesListActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerErrorQuesComponent implements ErrorQuesComponent {
  private Provider<ApiHelper> httpRequestHelperProvider;

  private Provider<ErrorQuesModelImp> errorQuesModelImpProvider;

  private Provider<IErrorQuesModel> provideErrorQuesModelProvider;

  private Provider<IErrorQuesView> provideErrorQuesViewProvider;

  private Provider<ErrorQuesPresenter> errorQuesPresenterProvider;

  private MembersInjector<ErrorQuesListActivity> errorQuesListActivityMembersInjector;

  private DaggerErrorQuesComponent(Builder builder) {
    // Checked only when JVM assertions are enabled; build() is the only caller and always passes
    // its own non-null builder.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each create call stores the provider fields assigned above it, so moving a step
   * earlier would hand that factory a still-null field.
   */
  private void initialize(final Builder builder) {

    // Asks the parent AppComponent again on every get(), with no caching here, and turns a null
    // result into a NullPointerException with the message below.
    this.httpRequestHelperProvider =
        new Factory<ApiHelper>() {
          // Copied from the builder when this factory is built, so later builder changes do not
          // reach it.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public ApiHelper get() {
            return Preconditions.checkNotNull(
                appComponent.httpRequestHelper(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Reached only through the cached model provider below, whose DoubleCheck calls this at most
    // once per component.
    this.errorQuesModelImpProvider =
        ErrorQuesModelImp_Factory.create(MembersInjectors.noOp(), httpRequestHelperProvider);

    // DoubleCheck makes the first get() build the model through the module and return that same
    // instance on every later call, locking so concurrent first calls still yield one object.
    this.provideErrorQuesModelProvider =
        DoubleCheck.provider(
            ErrorQuesModule_ProvideErrorQuesModelFactory.create(
                builder.errorQuesModule, errorQuesModelImpProvider));

    // Cached the same way, so every presenter this component builds shares one view object.
    this.provideErrorQuesViewProvider =
        DoubleCheck.provider(
            ErrorQuesModule_ProvideErrorQuesViewFactory.create(builder.errorQuesModule));

    // Not wrapped in DoubleCheck, so each request builds a new presenter, all sharing the cached
    // model and view.
    this.errorQuesPresenterProvider =
        ErrorQuesPresenter_Factory.create(
            MembersInjectors.noOp(), provideErrorQuesModelProvider, provideErrorQuesViewProvider);

    this.errorQuesListActivityMembersInjector =
        ErrorQuesListActivity_MembersInjector.create(errorQuesPresenterProvider);
  }

  @Override
  public void inject(ErrorQuesListActivity errorQuesListActivity) {
    // Each call draws a fresh presenter, so two injected activities get separate presenters over
    // the same model and view.
    errorQuesListActivityMembersInjector.injectMembers(errorQuesListActivity);
  }

  /**
   * Setters may be called in any order; a repeated call replaces the earlier value.
   */
  public static final class Builder {
    private ErrorQuesModule errorQuesModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Reports only the first missing input, checking the module before the AppComponent, so a
     * builder with neither set names the module.
     */
    public ErrorQuesComponent build() {
      if (errorQuesModule == null) {
        throw new IllegalStateException(ErrorQuesModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerErrorQuesComponent(this);
    }

    public Builder errorQuesModule(ErrorQuesModule errorQuesModule) {
      // A null argument fails here with NullPointerException, so build() can only see null for
      // inputs never set.
      this.errorQuesModule = Preconditions.checkNotNull(errorQuesModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
