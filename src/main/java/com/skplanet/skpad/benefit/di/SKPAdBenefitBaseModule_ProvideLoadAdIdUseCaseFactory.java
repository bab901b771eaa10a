/*
 * Supplies a LoadAdIdUseCase by calling the SKPAdBenefitBaseModule singleton. The factory needs no
 * inputs and holds no state, so create() hands every caller the same instance.
 */
package com.skplanet.skpad.benefit.di;

import com.skplanet.skpad.benefit.core.auth.LoadAdIdUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class SKPAdBenefitBaseModule_ProvideLoadAdIdUseCaseFactory implements Factory<LoadAdIdUseCase> {
    /**
     * Returns the holder's instance on every call rather than allocating a new factory.
     */
    public static SKPAdBenefitBaseModule_ProvideLoadAdIdUseCaseFactory create() {
        return InstanceHolder.getInstance();
    }

    public static LoadAdIdUseCase provideLoadAdIdUseCase() {
        // checkNotNullFromProvides throws a NullPointerException if the module returns null,
        // because this binding is not marked nullable.
        return Preconditions.checkNotNullFromProvides(SKPAdBenefitBaseModule.INSTANCE.provideLoadAdIdUseCase());
    }

    @Override // javax.inject.Provider
    public LoadAdIdUseCase get() {
        return provideLoadAdIdUseCase();
    }

    public abstract static class InstanceHolder {
        public static final SKPAdBenefitBaseModule_ProvideLoadAdIdUseCaseFactory INSTANCE = new SKPAdBenefitBaseModule_ProvideLoadAdIdUseCaseFactory();

        public static SKPAdBenefitBaseModule_ProvideLoadAdIdUseCaseFactory getInstance() {
            return INSTANCE;
        }
    }
}
