/*
 * Builds a UnitLocalDataSource around a UnitCache taken from the provider. Each get() pulls a
 * cache and wraps it in a new data source, so whether instances share storage depends on the
 * provider.
 */
package com.skplanet.lib.unit.data;

import com.skplanet.lib.unit.data.cache.UnitCache;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class UnitLocalDataSource_Factory implements Factory<UnitLocalDataSource> {
    private final Provider<UnitCache> cacheProvider;

    public UnitLocalDataSource_Factory(Provider<UnitCache> cacheProvider) {
        this.cacheProvider = cacheProvider;
    }

    @Override
    public UnitLocalDataSource get() {
        return newInstance(cacheProvider.get());
    }

    public static UnitLocalDataSource_Factory create(Provider<UnitCache> cacheProvider) {
        return new UnitLocalDataSource_Factory(cacheProvider);
    }

    /**
     * Lets a caller pass a cache directly without a provider; the component does the same with a
     * new MemoryCache.
     */
    public static UnitLocalDataSource newInstance(UnitCache cache) {
        return new UnitLocalDataSource(cache);
    }
}
