/*
 * Adapts GroupPracticeModule.provideGroupPracticeModel to the Provider interface: each get() takes
 * a GroupPracticeModelImp from the given provider, routes it through the module and returns it as
 * IGroupPracticeModel.
 */
package com.ixleto.student.di.module;

import com.ixleto.student.mvp.model.api.errorcollect.GroupPracticeModelImp;
import com.ixleto.student.mvp.model.api.errorcollect.IGroupPracticeModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class GroupPracticeModule_ProvideGroupPracticeModelFactory
    implements Factory<IGroupPracticeModel> {
  private final GroupPracticeModule module;

  private final Provider<GroupPracticeModelImp> modelProvider;

  /**
   * These asserts run only when JVM assertions are enabled; otherwise a null module or provider is
   * stored and throws NullPointerException on the first get().
   */
  public GroupPracticeModule_ProvideGroupPracticeModelFactory(
      GroupPracticeModule module, Provider<GroupPracticeModelImp> modelProvider) {
    assert module != null;
    this.module = module;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override
  public IGroupPracticeModel get() {
    // The model provider is called on every get(), so each call may yield a different model unless
    // a caching wrapper such as DoubleCheck sits around this factory; a null from the module
    // throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideGroupPracticeModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IGroupPracticeModel> create(
      GroupPracticeModule module, Provider<GroupPracticeModelImp> modelProvider) {
    return new GroupPracticeModule_ProvideGroupPracticeModelFactory(module, modelProvider);
  }

  /** Proxies {@link GroupPracticeModule#provideGroupPracticeModel(GroupPracticeModelImp)}. */
  public static IGroupPracticeModel proxyProvideGroupPracticeModel(
      GroupPracticeModule instance, GroupPracticeModelImp model) {
    // Returns the module's result directly, with none of the null checking that get() applies.
    return instance.provideGroupPracticeModel(model);
  }
}
