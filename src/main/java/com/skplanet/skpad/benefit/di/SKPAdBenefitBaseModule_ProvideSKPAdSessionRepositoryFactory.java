/*
 * Builds the SKPAdSessionRepository binding from an SKPAdBenefitCore. get() takes the core from
 * its provider, passes it to the SKPAdBenefitBaseModule singleton and rejects a null result.
 * Callers obtain the factory through create() with the core provider already supplied.
 */
package com.skplanet.skpad.benefit.di;

import com.skplanet.skpad.benefit.core.SKPAdBenefitCore;
import com.skplanet.skpad.benefit.core.auth.SKPAdSessionRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class SKPAdBenefitBaseModule_ProvideSKPAdSessionRepositoryFactory implements Factory<SKPAdSessionRepository> {
    /**
     * Resolved lazily: the core is fetched only when get() runs, not when the factory is
     * constructed.
     */
    public final Provider<SKPAdBenefitCore> coreProvider;

    public SKPAdBenefitBaseModule_ProvideSKPAdSessionRepositoryFactory(Provider<SKPAdBenefitCore> coreProvider) {
        this.coreProvider = coreProvider;
    }

    public static SKPAdBenefitBaseModule_ProvideSKPAdSessionRepositoryFactory create(Provider<SKPAdBenefitCore> coreProvider) {
        return new SKPAdBenefitBaseModule_ProvideSKPAdSessionRepositoryFactory(coreProvider);
    }

    public static SKPAdSessionRepository provideSKPAdSessionRepository(SKPAdBenefitCore core) {
        // A null result from the module raises a NullPointerException here instead of reaching the
        // consumer.
        return Preconditions.checkNotNullFromProvides(SKPAdBenefitBaseModule.INSTANCE.provideSKPAdSessionRepository(core));
    }

    @Override // javax.inject.Provider
    public SKPAdSessionRepository get() {
        return provideSKPAdSessionRepository(coreProvider.get());
    }
}
