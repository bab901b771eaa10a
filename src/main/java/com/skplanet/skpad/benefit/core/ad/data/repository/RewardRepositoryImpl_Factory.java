/*
 * Creates RewardRepositoryImpl for Dagger by resolving a RewardDataSource from its provider inside
 * get and constructing the repository from it; the provider is read only when get runs, not in
 * create or the constructor.
 */
package com.skplanet.skpad.benefit.core.ad.data.repository;

import com.skplanet.skpad.benefit.core.ad.data.source.RewardDataSource;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RewardRepositoryImpl_Factory implements Factory<RewardRepositoryImpl> {
  public final Provider<RewardDataSource> rewardDataSourceProvider;

  public RewardRepositoryImpl_Factory(Provider<RewardDataSource> rewardDataSourceProvider) {
    this.rewardDataSourceProvider = rewardDataSourceProvider;
  }

  @Override
  public RewardRepositoryImpl get() {
    // A new repository is constructed on each call, paired with whatever the provider returns at
    // that moment.
    return newInstance(rewardDataSourceProvider.get());
  }

  public static RewardRepositoryImpl_Factory create(
      Provider<RewardDataSource> rewardDataSourceProvider) {
    return new RewardRepositoryImpl_Factory(rewardDataSourceProvider);
  }

  public static RewardRepositoryImpl newInstance(RewardDataSource rewardDataSource) {
    return new RewardRepositoryImpl(rewardDataSource);
  }
}
