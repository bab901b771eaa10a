/*
 * Supplies a FeedItemLoaderManager to Dagger by delegating to
 * FeedModule.providesFeedItemLoaderManager. get() pulls a UnitManager from its provider on each
 * call and passes it, with the stored module, to the static helper, which rejects a null result.
 * The scope metadata records SKPAdBenefitScope for the component that uses this factory.
 */
package com.skplanet.skpad.benefit.presentation.feed.di;

import com.skplanet.skpad.benefit.core.unit.UnitManager;
import com.skplanet.skpad.benefit.presentation.feed.FeedItemLoaderManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("com.skplanet.skpad.benefit.di.SKPAdBenefitScope")
public final class FeedModule_ProvidesFeedItemLoaderManagerFactory implements Factory<FeedItemLoaderManager> {
  public final FeedModule module;

  /**
   * Held unresolved so that the UnitManager is only requested when get() runs, not when the
   * factory is built.
   */
  public final Provider<UnitManager> unitManagerProvider;

  public FeedModule_ProvidesFeedItemLoaderManagerFactory(FeedModule module,
      Provider<UnitManager> unitManagerProvider) {
    this.module = module;
    this.unitManagerProvider = unitManagerProvider;
  }

  @Override
  public FeedItemLoaderManager get() {
    return providesFeedItemLoaderManager(module, unitManagerProvider.get());
  }

  /**
   * Like the constructor, this only stores its arguments and invokes neither the module nor the
   * provider.
   */
  public static FeedModule_ProvidesFeedItemLoaderManagerFactory create(FeedModule module,
      Provider<UnitManager> unitManagerProvider) {
    return new FeedModule_ProvidesFeedItemLoaderManagerFactory(module, unitManagerProvider);
  }

  public static FeedItemLoaderManager providesFeedItemLoaderManager(FeedModule instance,
      UnitManager unitManager) {
    // checkNotNullFromProvides throws instead of returning when the module method yields null, so
    // a null never reaches the injection site.
    return Preconditions.checkNotNullFromProvides(instance.providesFeedItemLoaderManager(unitManager));
  }
}
