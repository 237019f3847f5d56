/*
 * Assembles the object graph that ErrorRedoActivity receives. The Builder takes an ErrorRedoModule
 * and an AppComponent, and build() refuses to continue unless both are set. initialize() then
 * chains providers from the AppComponent's HTTP helper to ErrorRedoModelImp, through the module's
 * model and view providers, to ErrorRedoPresenter. inject() passes the activity to a members
 * injector fed by that presenter provider; the model and view are held once per component, while
 * presenters are made per request.
 */
package com.ixleto.student.di.component;

import cn.belmeria.android.base.di.component.AppComponent;
import cn.belmeria.android.base.net.ApiHelper;

import com.ixleto.student.di.module.ErrorRedoModule;
import com.ixleto.student.di.module.ErrorRedoModule_ProvideErrorRedoModelFactory;
import com.ixleto.student.di.module.ErrorRedoModule_ProvideErrorRedoViewFactory;
import com.ixleto.student.mvp.model.api.errorcollect.ErrorRedoModelImp;
import com.ixleto.student.mvp.model.api.errorcollect.ErrorRedoModelImp_Factory;
import com.ixleto.student.mvp.model.api.errorcollect.IErrorRedoModel;
import com.ixleto.student.mvp.presenter.errorcollect.ErrorRedoPresenter;
import com.ixleto.student.mvp.presenter.errorcollect.ErrorRedoPresenter_Factory;
import com.ixleto.student.mvp.view.errorcollect.IErrorRedoView;
import com.ixleto.student.ui.activity.errorcollect.ErrorRedoActivity;
import com.ixleto.student.ui.activity.errorcollect.ErrorRedoActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerErrorRedoComponent implements ErrorRedoComponent {
  private Provider<ApiHelper> httpRequestHelperProvider;

  private Provider<ErrorRedoModelImp> errorRedoModelImpProvider;

  private Provider<IErrorRedoModel> provideErrorRedoModelProvider;

  private Provider<IErrorRedoView> provideErrorRedoViewProvider;

  private Provider<ErrorRedoPresenter> errorRedoPresenterProvider;

  private MembersInjector<ErrorRedoActivity> errorRedoActivityMembersInjector;

  private DaggerErrorRedoComponent(Builder builder) {
    // Evaluated only with assertions enabled; the private constructor is reached only from
    // build(), which passes a non-null builder.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Steps run in dependency order because each create call keeps the provider references it is
   * given, and a field not yet assigned would be passed as null.
   */
  private void initialize(final Builder builder) {

    // Forwards to appComponent.httpRequestHelper() on every get() without caching; a null result
    // becomes a NullPointerException carrying the message shown.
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

    // Used only inside the cached model provider below, whose DoubleCheck asks this factory at
    // most once per component.
    this.errorRedoModelImpProvider =
        ErrorRedoModelImp_Factory.create(MembersInjectors.noOp(), httpRequestHelperProvider);

    // The first get() builds the model via the module, and later calls return that same object;
    // DoubleCheck synchronizes, so racing first calls cannot produce two.
    this.provideErrorRedoModelProvider =
        DoubleCheck.provider(
            ErrorRedoModule_ProvideErrorRedoModelFactory.create(
                builder.errorRedoModule, errorRedoModelImpProvider));

    // Cached likewise, giving all presenters from this component one shared view.
    this.provideErrorRedoViewProvider =
        DoubleCheck.provider(
            ErrorRedoModule_ProvideErrorRedoViewFactory.create(builder.errorRedoModule));

    // Left unscoped, so each get() yields a new presenter wired to the single cached model and
    // view.
    this.errorRedoPresenterProvider =
        ErrorRedoPresenter_Factory.create(
            MembersInjectors.noOp(), provideErrorRedoModelProvider, provideErrorRedoViewProvider);

    this.errorRedoActivityMembersInjector =
        ErrorRedoActivity_MembersInjector.create(errorRedoPresenterProvider);
  }

  @Override
  public void inject(ErrorRedoActivity errorRedoActivity) {
    // Every call pulls a new presenter from the unscoped provider.
    errorRedoActivityMembersInjector.injectMembers(errorRedoActivity);
  }

  public static final class Builder {
    private ErrorRedoModule errorRedoModule;

    private AppComponent appComponent;

    private Builder() {}

    public ErrorRedoComponent build() {
      // Missing inputs are reported one at a time as IllegalStateException, with the module
      // checked first.
      if (errorRedoModule == null) {
        throw new IllegalStateException(ErrorRedoModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerErrorRedoComponent(this);
    }

    public Builder errorRedoModule(ErrorRedoModule errorRedoModule) {
      // Null fails here with NullPointerException rather than surfacing later in build().
      this.errorRedoModule = Preconditions.checkNotNull(errorRedoModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
