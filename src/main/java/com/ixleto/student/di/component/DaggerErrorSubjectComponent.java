/*
 * Assembles the object graph for ErrorCollectSubjectActivity. The Builder takes an
 * ErrorSubjectModule and an AppComponent. initialize() exposes two services from that
 * AppComponent, a preferences helper and an HTTP helper, feeds both into SubjectModelImp, and
 * routes the result through the module's cached model and view providers into
 * ErrorSubjectPresenter. inject() hands the activity to a members injector that draws a presenter
 * from that provider, so one model and one view per component are shared by every presenter it
 * creates.
 */
package com.ixleto.student.di.component;

import cn.belmeria.android.base.di.component.AppComponent;
import cn.belmeria.android.base.net.ApiHelper;
import cn.belmeria.android.base.prefer.PreferencesHelper;

import com.ixleto.student.di.module.ErrorSubjectModule;
import com.ixleto.student.di.module.ErrorSubjectModule_ProvideSubjectModelFactory;
import com.ixleto.student.di.module.ErrorSubjectModule_ProvideSubjectViewFactory;
import com.ixleto.student.mvp.model.api.errorcollect.ISubjectModel;
import com.ixleto.student.mvp.model.api.errorcollect.SubjectModelImp;
import com.ixleto.student.mvp.model.api.errorcollect.SubjectModelImp_Factory;
import com.ixleto.student.mvp.presenter.errorcollect.ErrorSubjectPresenter;
import com.ixleto.student.mvp.presenter.errorcollect.ErrorSubjectPresenter_Factory;
import com.ixleto.student.mvp.view.errorcollect.ISubjectView;
import com.ixleto.student.ui.activity.errorcollect.ErrorCollectSubjectActivity;
import com.ixleto.student.ui.activity.errorcollect.ErrorCollectSubjectActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerErrorSubjectComponent implements ErrorSubjectComponent {
  private Provider<PreferencesHelper> preferencesHelperProvider;

  private Provider<ApiHelper> httpRequestHelperProvider;

  private Provider<SubjectModelImp> subjectModelImpProvider;

  private Provider<ISubjectModel> provideSubjectModelProvider;

  private Provider<ISubjectView> provideSubjectViewProvider;

  private Provider<ErrorSubjectPresenter> errorSubjectPresenterProvider;

  private MembersInjector<ErrorCollectSubjectActivity> errorCollectSubjectActivityMembersInjector;

  private DaggerErrorSubjectComponent(Builder builder) {
    // Runs only with assertions enabled; build() is the sole caller and passes itself, so the
    // builder is never null here.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The order follows dependencies: each create call captures the provider fields already
   * assigned, so both helpers must exist before the model, and model and view before the
   * presenter.
   */
  private void initialize(final Builder builder) {

    // Both helper factories read the same AppComponent taken from the builder at this point; each
    // get() asks the AppComponent again rather than keeping the result.
    this.preferencesHelperProvider =
        new Factory<PreferencesHelper>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public PreferencesHelper get() {
            // A null from preferencesHelper() becomes a NullPointerException with this message, so
            // the model is never handed a null helper.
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
            // Same null rule as the preferences helper, applied to httpRequestHelper().
            return Preconditions.checkNotNull(
                appComponent.httpRequestHelper(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Called only through the DoubleCheck wrapper below, so at most once per component instance.
    this.subjectModelImpProvider =
        SubjectModelImp_Factory.create(
            MembersInjectors.noOp(), preferencesHelperProvider, httpRequestHelperProvider);

    // The first get() creates the model via the module and caches it; every later get() from this
    // component returns that instance, and the locking keeps concurrent first calls to one
    // creation.
    this.provideSubjectModelProvider =
        DoubleCheck.provider(
            ErrorSubjectModule_ProvideSubjectModelFactory.create(
                builder.errorSubjectModule, subjectModelImpProvider));

    // Cached the same way, so all presenters from this component point at one view.
    this.provideSubjectViewProvider =
        DoubleCheck.provider(
            ErrorSubjectModule_ProvideSubjectViewFactory.create(builder.errorSubjectModule));

    // Unscoped: each get() creates a new presenter around the shared model and view.
    this.errorSubjectPresenterProvider =
        ErrorSubjectPresenter_Factory.create(
            MembersInjectors.noOp(), provideSubjectModelProvider, provideSubjectViewProvider);

    this.errorCollectSubjectActivityMembersInjector =
        ErrorCollectSubjectActivity_MembersInjector.create(errorSubjectPresenterProvider);
  }

  @Override
  public void inject(ErrorCollectSubjectActivity errorCollectSubjectActivity) {
    // Each call takes a fresh presenter, so injecting two activities gives them separate
    // presenters.
    errorCollectSubjectActivityMembersInjector.injectMembers(errorCollectSubjectActivity);
  }

  public static final class Builder {
    private ErrorSubjectModule errorSubjectModule;

    private AppComponent appComponent;

    private Builder() {}

    public ErrorSubjectComponent build() {
      // Only the first missing input is reported, module before AppComponent, as
      // IllegalStateException.
      if (errorSubjectModule == null) {
        throw new IllegalStateException(
            ErrorSubjectModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerErrorSubjectComponent(this);
    }

    public Builder errorSubjectModule(ErrorSubjectModule errorSubjectModule) {
      // Null is rejected immediately with NullPointerException; calling the setter again
      // overwrites the earlier module.
      this.errorSubjectModule = Preconditions.checkNotNull(errorSubjectModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
