/*
 * Supplies ClearUserContextUsecase to Dagger. get() fetches a UserContextModule from the injected
 * provider and hands it to SKPAdBenefitBaseModule.provideClearUserContextUseCase. The
 * UserContextModule arrives through a Provider rather than being held directly, so it is read on
 * each get(). create() and the static method let a component use either a factory object or a
 * direct call. A null result from the module raises NullPointerException through
 * checkNotNullFromProvides.
 */
package com.skplanet.skpad.benefit.di;

import com.skplanet.skpad.benefit.core.usercontext.di.UserContextModule;
import com.skplanet.skpad.benefit.core.usercontext.domain.usecase.ClearUserContextUsecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class SKPAdBenefitBaseModule_ProvideClearUserContextUseCaseFactory implements Factory<ClearUserContextUsecase> {
    public final javax.inject.Provider<UserContextModule> userContextModuleProvider;

    public SKPAdBenefitBaseModule_ProvideClearUserContextUseCaseFactory(javax.inject.Provider<UserContextModule> userContextModuleProvider) {
        this.userContextModuleProvider = userContextModuleProvider;
    }

    public static SKPAdBenefitBaseModule_ProvideClearUserContextUseCaseFactory create(javax.inject.Provider<UserContextModule> userContextModuleProvider) {
        return new SKPAdBenefitBaseModule_ProvideClearUserContextUseCaseFactory(userContextModuleProvider);
    }

    public static ClearUserContextUsecase provideClearUserContextUseCase(UserContextModule userContextModule) {
        return Preconditions.checkNotNullFromProvides(SKPAdBenefitBaseModule.INSTANCE.provideClearUserContextUseCase(userContextModule));
    }

    @Override // javax.inject.Provider
    public ClearUserContextUsecase get() {
        return provideClearUserContextUseCase(this.userContextModuleProvider.get());
    }
}
