/*
 * Supplies the main-qualified Scheduler by calling UnitModule.provideMainScheduler, either through
 * get() on a factory instance or through the static method that the component calls directly.
 */
package com.skplanet.lib.unit;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.reactivex.Scheduler;

@DaggerGenerated
@QualifierMetadata("com.skplanet.lib.unit.MainScheduler")
@ScopeMetadata
public final class UnitModule_ProvideMainSchedulerFactory implements Factory<Scheduler> {
    private final UnitModule module;

    public UnitModule_ProvideMainSchedulerFactory(UnitModule module) {
        this.module = module;
    }

    @Override
    public Scheduler get() {
        return provideMainScheduler(module);
    }

    public static UnitModule_ProvideMainSchedulerFactory create(UnitModule module) {
        return new UnitModule_ProvideMainSchedulerFactory(module);
    }

    /**
     * A null result from the module throws NullPointerException here, so a fetch use case never
     * receives a null scheduler.
     */
    public static Scheduler provideMainScheduler(UnitModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideMainScheduler());
    }
}
