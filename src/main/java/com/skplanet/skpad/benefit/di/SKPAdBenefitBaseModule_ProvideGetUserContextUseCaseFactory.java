/*
 * Supplies GetUserContextUsecase to the graph. get() takes a UserContextModule from its provider
 * and passes it to SKPAdBenefitBaseModule.provideGetUserContextUseCase. The module dependency
 * comes through a Provider, so it is fetched on every get(). Components may hold this factory,
 * obtained from create(), or call the static method directly. checkNotNullFromProvides converts a
 * null module result into a NullPointerException.
 */
package com.skplanet.skpad.benefit.di;

import com.skplanet.skpad.benefit.core.usercontext.di.UserContextModule;
import com.skplanet.skpad.benefit.core.usercontext.domain.usecase.GetUserContextUsecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class SKPAdBenefitBaseModule_ProvideGetUserContextUseCaseFactory implements Factory<GetUserContextUsecase> {
    public final javax.inject.Provider<UserContextModule> userContextModuleProvider;

    public SKPAdBenefitBaseModule_ProvideGetUserContextUseCaseFactory(javax.inject.Provider<UserContextModule> userContextModuleProvider) {
        this.userContextModuleProvider = userContextModuleProvider;
    }

    public static SKPAdBenefitBaseModule_ProvideGetUserContextUseCaseFactory create(javax.inject.Provider<UserContextModule> userContextModuleProvider) {
        return new SKPAdBenefitBaseModule_ProvideGetUserContextUseCaseFactory(userContextModuleProvider);
    }

    public static GetUserContextUsecase provideGetUserContextUseCase(UserContextModule userContextModule) {
        return Preconditions.checkNotNullFromProvides(SKPAdBenefitBaseModule.INSTANCE.provideGetUserContextUseCase(userContextModule));
    }

    @Override // javax.inject.Provider
    public GetUserContextUsecase get() {
        return provideGetUserContextUseCase(this.userContextModuleProvider.get());
    }
}
