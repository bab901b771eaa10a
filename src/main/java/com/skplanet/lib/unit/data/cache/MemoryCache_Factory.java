/*
 * Supplies MemoryCache objects to Dagger through the Factory contract, using one shared factory
 * object that builds a fresh cache on every request.
 */
package com.skplanet.lib.unit.data.cache;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MemoryCache_Factory implements Factory<MemoryCache> {
  @Override
  public MemoryCache get() {
    return newInstance();
  }

  public static MemoryCache_Factory create() {
    // InstanceHolder is initialized on first access, so by JVM class-initialization rules the
    // shared factory is created lazily and only once.
    return InstanceHolder.getInstance();
  }

  public static MemoryCache newInstance() {
    return new MemoryCache();
  }

  public abstract static class InstanceHolder {
    public static final MemoryCache_Factory INSTANCE = new MemoryCache_Factory();

    public static MemoryCache_Factory getInstance() {
      return INSTANCE;
    }
  }
}
