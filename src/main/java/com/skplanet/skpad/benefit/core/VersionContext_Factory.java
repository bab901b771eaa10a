/*
 * Creates VersionContext instances for Dagger from a DataStore provider. get() asks the provider
 * for a store and calls newInstance, so each call builds a new VersionContext that reads the
 * stored OOM version once in its constructor. newInstance can also be called directly with a store
 * already at hand.
 */
package com.skplanet.skpad.benefit.core;

import com.skplanet.skpad.benefit.core.io.DataStore;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class VersionContext_Factory implements Factory<VersionContext> {
  public final Provider<DataStore> dataStoreProvider;

  public VersionContext_Factory(Provider<DataStore> dataStoreProvider) {
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public VersionContext get() {
    return newInstance(dataStoreProvider.get());
  }

  public static VersionContext_Factory create(Provider<DataStore> dataStoreProvider) {
    return new VersionContext_Factory(dataStoreProvider);
  }

  public static VersionContext newInstance(DataStore dataStore) {
    return new VersionContext(dataStore);
  }
}
