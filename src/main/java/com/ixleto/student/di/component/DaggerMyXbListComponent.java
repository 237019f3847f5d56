/*
 * Wires a presenter into MyXbListActivity by chaining providers that are built once in initialize.
 * Two helpers come from the outer AppComponent and feed a model factory. That model, together with
 * a view supplied by MyXbListModule, feeds the presenter factory, and the activity's members
 * injector draws on that presenter provider. Callers must set both the module and the AppComponent
 * on the Builder before build(), and then call inject for each activity.
 */
package com.ixleto.student.di.component;

import cn.belmeria.android.base.di.component.AppComponent;
import cn.belmeria.android.base.net.ApiHelper;
import cn.belmeria.android.base.prefer.PreferencesHelper;

import com.ixleto.student.di.module.MyXbListModule;
import com.ixleto.student.di.module.MyXbListModule_ProvideSuperStuFragmentModelFactory;
import com.ixleto.student.di.module.MyXbListModule_ProvideSuperStuFragmentViewFactory;
import com.ixleto.student.mvp.model.api.superstudent.ISuperStuFragmentModel;
import com.ixleto.student.mvp.model.api.superstudent.SuperStuFragmentModelImp;
import com.ixleto.student.mvp.model.api.superstudent.SuperStuFragmentModelImp_Factory;
import com.ixleto.student.mvp.presenter.superstudent.SuperStuFragmentPresenter;
import com.ixleto.student.mvp.presenter.superstudent.SuperStuFragmentPresenter_Factory;
import com.ixleto.student.mvp.view.superstudent.ISuperStuFragmentView;
import com.ixleto.student.ui.activity.superstudent.MyXbListActivity;
import com.ixleto.student.ui.activity.superstudent.MyXbListActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * 自动生成了所需要的实例对象
 */
public final class DaggerMyXbListComponent implements MyXbListComponent {
  /**
   * Reads through to AppComponent.preferencesHelper() on every get(); no instance is held at this
   * level.
   */
  private Provider<PreferencesHelper> preferencesHelperProvider;

  private Provider<ApiHelper> httpRequestHelperProvider;

  private Provider<SuperStuFragmentModelImp> superStuFragmentModelImpProvider;

  /**
   * Wrapped in DoubleCheck, so the first model created is cached and every later get() on this
   * component returns that same object.
   */
  private Provider<ISuperStuFragmentModel> provideSuperStuFragmentModelProvider;

  private Provider<ISuperStuFragmentView> provideSuperStuFragmentViewProvider;

  private Provider<SuperStuFragmentPresenter> superStuFragmentPresenterProvider;

  private MembersInjector<MyXbListActivity> myXbListActivityMembersInjector;

  /**
   * The assert runs only when the JVM has assertions enabled; build() is the check that actually
   * stops missing inputs.
   */
  private DaggerMyXbListComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order matters: each provider takes earlier fields as arguments, so moving a line
   * above its dependency would pass null into create().
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.preferencesHelperProvider =
        new Factory<PreferencesHelper>() {
          // Copies the AppComponent reference when initialize runs, so later calls on the Builder
          // do not change what this factory reads.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public PreferencesHelper get() {
            // If the AppComponent returns null, the call fails here with a NullPointerException
            // carrying this message, and the null never reaches the model.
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

    // Has no DoubleCheck wrapper; caching happens only in the module-provided model provider that
    // wraps this one.
    this.superStuFragmentModelImpProvider =
        SuperStuFragmentModelImp_Factory.create(
            MembersInjectors.<SuperStuFragmentModelImp>noOp(),
            preferencesHelperProvider,
            httpRequestHelperProvider);

    this.provideSuperStuFragmentModelProvider =
        DoubleCheck.provider(
            MyXbListModule_ProvideSuperStuFragmentModelFactory.create(
                builder.myXbListModule,
                superStuFragmentModelImpProvider));

    // The view is also cached per component, so anything drawn through one component instance sees
    // the same view object.
    this.provideSuperStuFragmentViewProvider =
        DoubleCheck.provider(
            MyXbListModule_ProvideSuperStuFragmentViewFactory.create(
                builder.myXbListModule));

    // Adds no caching of its own; only the model and view providers it reads are memoized.
    this.superStuFragmentPresenterProvider =
        SuperStuFragmentPresenter_Factory.create(
            MembersInjectors.<SuperStuFragmentPresenter>noOp(),
            provideSuperStuFragmentModelProvider,
            provideSuperStuFragmentViewProvider);

    this.myXbListActivityMembersInjector =
        MyXbListActivity_MembersInjector.create(superStuFragmentPresenterProvider);
  }

  /**
   * Fills the activity's injected members from the presenter provider; call it on the component
   * returned by build().
   */
  @Override
  public void inject(MyXbListActivity activity) {
    myXbListActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private MyXbListModule myXbListModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Throws IllegalStateException naming the missing type. For example, if only appComponent was
     * set, the message is "com.ixleto.student.di.module.MyXbListModule must be set".
     */
    public MyXbListComponent build() {
      if (myXbListModule == null) {
        throw new IllegalStateException(MyXbListModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMyXbListComponent(this);
    }

    /**
     * Rejects null at once with a NullPointerException, so a null field in build() can only mean
     * this setter was never called.
     */
    public Builder myXbListModule(MyXbListModule myXbListModule) {
      this.myXbListModule = Preconditions.checkNotNull(myXbListModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
