/*
 * Wires the unit use cases together. A builder collects a required ApiClientComponent and an
 * optional UnitModule, and the component implementation builds each use case when asked. Every
 * use-case call creates a new UnitRepositoryImpl with its own local data source, mapper and error
 * mapper, so nothing is cached between calls. The repository takes the unit service API from the
 * ApiClientComponent and the IO scheduler from the module, and the fetch use cases also take the
 * module's main scheduler.
 */
package com.skplanet.lib.unit;

import com.skplanet.lib.apiclient.ApiClientComponent;
import com.skplanet.lib.unit.data.UnitLocalDataSource;
import com.skplanet.lib.unit.data.UnitRepositoryImpl;
import com.skplanet.lib.unit.data.cache.MemoryCache;
import com.skplanet.lib.unit.data.mapper.BenefitSettingsMapper;
import com.skplanet.lib.unit.data.mapper.ErrorTypeMapper;
import com.skplanet.lib.unit.data.mapper.LockScreenSettingsMapper;
import com.skplanet.lib.unit.data.mapper.UnitMapper;
import com.skplanet.lib.unit.data.mapper.UnitTypeMapper;
import com.skplanet.lib.unit.domain.FetchBenefitUnitUseCase;
import com.skplanet.lib.unit.domain.FetchLockScreenUnitUseCase;
import com.skplanet.lib.unit.domain.GetBenefitUnitUseCase;
import com.skplanet.lib.unit.domain.GetLockScreenUnitUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

import java.util.Objects;

@DaggerGenerated
public final class DaggerUnitComponent {
    private DaggerUnitComponent() {
    }

    /**
     * Each call returns a new, empty builder; the int argument of that constructor is ignored.
     */
    public static UnitComponent.Builder builder() {
        return new UnitComponentBuilder(0);
    }

    public static final class UnitComponentBuilder implements UnitComponent.Builder {
        /**
         * Set through either setApiClientComponent or apiClientComponent; build refuses to proceed
         * while it is still null.
         */
        public ApiClientComponent apiClientComponent;

        public UnitModule unitModule;

        public UnitComponentBuilder() {
        }

        public UnitComponentBuilder(UnitBuilderMarker marker) {
        }

        public UnitComponentBuilder(int ignored) {
        }

        /**
         * Does the same as apiClientComponent(...) but returns the concrete builder type; a null
         * argument throws NullPointerException at once instead of at build time.
         */
        public UnitComponentBuilder setApiClientComponent(ApiClientComponent apiClientComponent) {
            Objects.requireNonNull(apiClientComponent);
            this.apiClientComponent = apiClientComponent;
            return this;
        }

        public UnitComponentBuilder setUnitModule(UnitModule unitModule) {
            Objects.requireNonNull(unitModule);
            this.unitModule = unitModule;
            return this;
        }

        @Override
        public UnitComponent.Builder apiClientComponent(
                ApiClientComponent componentApiClientComponent) {
            Objects.requireNonNull(componentApiClientComponent);
            this.apiClientComponent = componentApiClientComponent;
            return this;
        }

        @Override
        public UnitComponent.Builder unitModule(UnitModule componentModule) {
            Objects.requireNonNull(componentModule);
            this.unitModule = componentModule;
            return this;
        }

        @Override
        public UnitComponent build() {
            // Throws if no ApiClientComponent was ever supplied, so the component can never be
            // built without its source of the unit service API.
            Preconditions.checkBuilderRequirement(apiClientComponent, ApiClientComponent.class);
            // Supplies a default module when none was given; the default is then stored on the
            // builder, so a second build reuses the same module.
            if (unitModule == null) {
                this.unitModule = new UnitModule();
            }
            return new UnitComponentImpl(unitModule, apiClientComponent);
        }
    }

    public static final class UnitComponentImpl implements UnitComponent {
        public final UnitComponentImpl self = this;

        public final ApiClientComponent apiClientComponent;

        public final UnitModule unitModule;

        public UnitComponentImpl(UnitModule unitModuleParam, ApiClientComponent apiClientComponentParam,
                UnitComponentMarker marker) {
            this(unitModuleParam, apiClientComponentParam);
        }

        public UnitComponentImpl(UnitModule unitModuleParam,
                ApiClientComponent apiClientComponentParam) {
            // Both dependencies are held for the component's lifetime and read again on every
            // use-case request.
            this.apiClientComponent = apiClientComponentParam;
            this.unitModule = unitModuleParam;
        }

        /**
         * Two calls yield two use cases with separate repositories; only the scheduler source, the
         * module, is shared.
         */
        @Override
        public FetchBenefitUnitUseCase fetchBenefitUseCase() {
            return new FetchBenefitUnitUseCase(createUnitRepository(),
                    UnitModule_ProvideMainSchedulerFactory.provideMainScheduler(unitModule));
        }

        @Override
        public FetchLockScreenUnitUseCase fetchLockScreenUnitUseCase() {
            return new FetchLockScreenUnitUseCase(createUnitRepository(),
                    UnitModule_ProvideMainSchedulerFactory.provideMainScheduler(unitModule));
        }

        /**
         * The get use cases receive only a repository, while the fetch use cases also receive the
         * main scheduler.
         */
        @Override
        public GetBenefitUnitUseCase getBenefitUseCase() {
            return new GetBenefitUnitUseCase(createUnitRepository());
        }

        @Override
        public GetLockScreenUnitUseCase getLockScreenUnitUseCase() {
            return new GetLockScreenUnitUseCase(createUnitRepository());
        }

        /**
         * Each call creates its own MemoryCache, but every MemoryCache built this way stores into
         * the process-wide SingletonUnitMap, so units stored through one repository are visible to
         * the others.
         */
        public final UnitLocalDataSource createUnitLocalDataSource() {
            return new UnitLocalDataSource(new MemoryCache());
        }

        /**
         * Each call builds a fresh UnitMapper from new benefit-settings, lock-screen-settings and
         * unit-type mappers.
         */
        public final UnitMapper createUnitMapper() {
            return new UnitMapper(new BenefitSettingsMapper(),
                    new LockScreenSettingsMapper(),
                    new UnitTypeMapper());
        }

        public final UnitRepositoryImpl createUnitRepository() {
            // Throws NullPointerException if the ApiClientComponent returns a null service API;
            // the argument order is service API, local data source, IO scheduler, unit mapper,
            // error mapper.
            return new UnitRepositoryImpl(Preconditions.checkNotNullFromComponent(this.apiClientComponent.unitServiceApi()),
                            this.createUnitLocalDataSource(),
                            UnitModule_ProvideIoSchedulerFactory.provideIoScheduler(unitModule),
                            this.createUnitMapper(),
                            new ErrorTypeMapper());
        }
    }
}
