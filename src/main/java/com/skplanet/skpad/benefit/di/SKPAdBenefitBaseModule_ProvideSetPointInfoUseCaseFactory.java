/*
 * Provides a SetPointInfoUsecase by asking the SKPAdBenefitBaseModule singleton to derive it from
 * a UserContextModule, which get() resolves from its provider on each call. The static provide
 * method lets a caller skip the provider and pass a module directly. Both paths reject a null
 * result.
 */
package com.skplanet.skpad.benefit.di;

import com.skplanet.skpad.benefit.core.usercontext.di.UserContextModule;
import com.skplanet.skpad.benefit.core.usercontext.domain.usecase.SetPointInfoUsecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class SKPAdBenefitBaseModule_ProvideSetPointInfoUseCaseFactory implements Factory<SetPointInfoUsecase> {
    /**
     * Queried once per get(); the factory keeps no reference to the UserContextModule it resolves.
     */
    public final Provider<UserContextModule> moduleProvider;

    public SKPAdBenefitBaseModule_ProvideSetPointInfoUseCaseFactory(Provider<UserContextModule> moduleProvider) {
        this.moduleProvider = moduleProvider;
    }

    public static SKPAdBenefitBaseModule_ProvideSetPointInfoUseCaseFactory create(Provider<UserContextModule> moduleProvider) {
        return new SKPAdBenefitBaseModule_ProvideSetPointInfoUseCaseFactory(moduleProvider);
    }

    public static SetPointInfoUsecase provideSetPointInfoUseCase(UserContextModule userContextModule) {
        // checkNotNullFromProvides turns a null use case into a NullPointerException at the point
        // of injection.
        return Preconditions.checkNotNullFromProvides(SKPAdBenefitBaseModule.INSTANCE.provideSetPointInfoUseCase(userContextModule));
    }

    @Override // javax.inject.Provider
    public SetPointInfoUsecase get() {
        return provideSetPointInfoUseCase(this.moduleProvider.get());
    }
}
