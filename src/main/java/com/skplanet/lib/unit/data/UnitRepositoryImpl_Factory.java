/*
 * Builds a UnitRepositoryImpl from five providers: the unit service API, a local data source, the
 * IO-qualified scheduler, the unit mapper and the error mapper. get() asks every provider anew on
 * each call, so any sharing between repositories comes from the providers. The static newInstance
 * skips the providers and takes ready values in the same order.
 */
package com.skplanet.lib.unit.data;

import com.skplanet.lib.apiclient.feature.unit.UnitServiceApi;
import com.skplanet.lib.unit.data.mapper.ErrorTypeMapper;
import com.skplanet.lib.unit.data.mapper.UnitMapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.reactivex.Scheduler;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata("com.skplanet.lib.unit.IOScheduler")
@ScopeMetadata
public final class UnitRepositoryImpl_Factory implements Factory<UnitRepositoryImpl> {
    private final Provider<UnitServiceApi> unitServiceApiProvider;

    /**
     * Typed as the UnitDataSource interface, so any implementation can be supplied, not only
     * UnitLocalDataSource.
     */
    private final Provider<UnitDataSource> unitLocalDataSourceProvider;

    /**
     * This is the IOScheduler-qualified binding, as the class metadata records; a provider for the
     * main scheduler must not be passed here.
     */
    private final Provider<Scheduler> schedulerProvider;

    private final Provider<UnitMapper> unitMapperProvider;

    private final Provider<ErrorTypeMapper> errorTypeMapperProvider;

    public UnitRepositoryImpl_Factory(Provider<UnitServiceApi> unitServiceApiProvider,
            Provider<UnitDataSource> unitLocalDataSourceProvider, Provider<Scheduler> schedulerProvider,
            Provider<UnitMapper> unitMapperProvider, Provider<ErrorTypeMapper> errorTypeMapperProvider) {
        this.unitServiceApiProvider = unitServiceApiProvider;
        this.unitLocalDataSourceProvider = unitLocalDataSourceProvider;
        this.schedulerProvider = schedulerProvider;
        this.unitMapperProvider = unitMapperProvider;
        this.errorTypeMapperProvider = errorTypeMapperProvider;
    }

    @Override
    public UnitRepositoryImpl get() {
        // Providers are called left to right, so any side effects of creating these values happen
        // in constructor-argument order.
        return newInstance(unitServiceApiProvider.get(), unitLocalDataSourceProvider.get(), schedulerProvider.get(), unitMapperProvider.get(), errorTypeMapperProvider.get());
    }

    public static UnitRepositoryImpl_Factory create(Provider<UnitServiceApi> unitServiceApiProvider,
            Provider<UnitDataSource> unitLocalDataSourceProvider, Provider<Scheduler> schedulerProvider,
            Provider<UnitMapper> unitMapperProvider, Provider<ErrorTypeMapper> errorTypeMapperProvider) {
        return new UnitRepositoryImpl_Factory(unitServiceApiProvider, unitLocalDataSourceProvider, schedulerProvider, unitMapperProvider, errorTypeMapperProvider);
    }

    /**
     * The argument order matches the call in DaggerUnitComponent.createUnitRepository, which
     * passes the service API, local data source, IO scheduler, unit mapper and error mapper.
     */
    public static UnitRepositoryImpl newInstance(UnitServiceApi unitServiceApi,
            UnitDataSource unitLocalDataSource, Scheduler scheduler, UnitMapper unitMapper,
            ErrorTypeMapper errorTypeMapper) {
        return new UnitRepositoryImpl(unitServiceApi, unitLocalDataSource, scheduler, unitMapper, errorTypeMapper);
    }
}
