/*
 * Supplies the IO-qualified Scheduler by calling UnitModule.provideIoScheduler, either through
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
@QualifierMetadata("com.skplanet.lib.unit.IOScheduler")
@ScopeMetadata
public final class UnitModule_ProvideIoSchedulerFactory implements Factory<Scheduler> {
    private final UnitModule module;

    public UnitModule_ProvideIoSchedulerFactory(UnitModule module) {
        this.module = module;
    }

    @Override
    public Scheduler get() {
        return provideIoScheduler(module);
    }

    public static UnitModule_ProvideIoSchedulerFactory create(UnitModule module) {
        return new UnitModule_ProvideIoSchedulerFactory(module);
    }

    /**
     * A null result from the module throws NullPointerException here, so the repository never
     * receives a null scheduler.
     */
    public static Scheduler provideIoScheduler(UnitModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideIoScheduler());
    }
}
