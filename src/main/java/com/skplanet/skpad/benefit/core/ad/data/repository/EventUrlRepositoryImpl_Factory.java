/*
 * Dagger factory for EventUrlRepositoryImpl: create stores a provider of EventUrlDataSource, and
 * get resolves that provider and passes the result to newInstance, which runs the constructor.
 */
package com.skplanet.skpad.benefit.core.ad.data.repository;

import com.skplanet.skpad.benefit.core.ad.data.source.EventUrlDataSource;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class EventUrlRepositoryImpl_Factory implements Factory<EventUrlRepositoryImpl> {
  public final Provider<EventUrlDataSource> eventUrlDataSourceProvider;

  public EventUrlRepositoryImpl_Factory(Provider<EventUrlDataSource> eventUrlDataSourceProvider) {
    this.eventUrlDataSourceProvider = eventUrlDataSourceProvider;
  }

  @Override
  public EventUrlRepositoryImpl get() {
    // No instance is kept between calls; two get calls yield two distinct repositories.
    return newInstance(eventUrlDataSourceProvider.get());
  }

  public static EventUrlRepositoryImpl_Factory create(
      Provider<EventUrlDataSource> eventUrlDataSourceProvider) {
    return new EventUrlRepositoryImpl_Factory(eventUrlDataSourceProvider);
  }

  /**
   * Takes an already resolved data source, so it can build the repository without any provider.
   */
  public static EventUrlRepositoryImpl newInstance(EventUrlDataSource eventUrlDataSource) {
    return new EventUrlRepositoryImpl(eventUrlDataSource);
  }
}
