/*
 * Supplies a TotalRewardUseCase built from a FeedConfig and a FeedItemLoaderManager, delegating
 * construction to FeedModule.providesTotalRewardUseCase. get() resolves both providers, config
 * first and then the loader manager, and passes them to the static helper, which null-checks the
 * result. The scope metadata is empty, and nothing in this factory caches, so every get() call
 * asks the module again.
 */
package com.skplanet.skpad.benefit.presentation.feed.di;

import com.skplanet.skpad.benefit.presentation.feed.FeedConfig;
import com.skplanet.skpad.benefit.presentation.feed.FeedItemLoaderManager;
import com.skplanet.skpad.benefit.presentation.feed.domain.TotalRewardUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class FeedModule_ProvidesTotalRewardUseCaseFactory implements Factory<TotalRewardUseCase> {
  public final FeedModule module;

  public final Provider<FeedConfig> configProvider;

  /**
   * Resolved lazily in get(), so this factory can be created before a loader manager exists.
   */
  public final Provider<FeedItemLoaderManager> itemLoaderManagerProvider;

  public FeedModule_ProvidesTotalRewardUseCaseFactory(FeedModule module,
      Provider<FeedConfig> configProvider, Provider<FeedItemLoaderManager> itemLoaderManagerProvider) {
    this.module = module;
    this.configProvider = configProvider;
    this.itemLoaderManagerProvider = itemLoaderManagerProvider;
  }

  @Override
  public TotalRewardUseCase get() {
    // Any sharing of the config or loader manager between use cases depends on what the two
    // providers return, since this method keeps no instance.
    return providesTotalRewardUseCase(module, configProvider.get(), itemLoaderManagerProvider.get());
  }

  public static FeedModule_ProvidesTotalRewardUseCaseFactory create(FeedModule module,
      Provider<FeedConfig> configProvider, Provider<FeedItemLoaderManager> itemLoaderManagerProvider) {
    return new FeedModule_ProvidesTotalRewardUseCaseFactory(module, configProvider, itemLoaderManagerProvider);
  }

  public static TotalRewardUseCase providesTotalRewardUseCase(FeedModule instance,
      FeedConfig config, FeedItemLoaderManager itemLoaderManager) {
    // A null from the module method becomes an exception here rather than an injected null.
    return Preconditions.checkNotNullFromProvides(instance.providesTotalRewardUseCase(config, itemLoaderManager));
  }
}
