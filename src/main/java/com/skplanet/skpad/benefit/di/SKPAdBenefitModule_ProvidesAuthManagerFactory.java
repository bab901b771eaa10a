/*
 * Obtains the AuthManager from an SKPAdBenefitCore through SKPAdBenefitModule, so the manager
 * comes from whatever core the graph provides. get() resolves the core on each call and rejects a
 * null manager, which fits the non-null AuthManager getter on SKPAdBenefitComponent.
 */
package com.skplanet.skpad.benefit.di;

import com.skplanet.skpad.benefit.core.SKPAdBenefitCore;
import com.skplanet.skpad.benefit.core.auth.AuthManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class SKPAdBenefitModule_ProvidesAuthManagerFactory implements Factory<AuthManager> {
    /**
     * Resolved inside get(), so no core is requested until an AuthManager is.
     */
    public final Provider<SKPAdBenefitCore> coreProvider;

    public SKPAdBenefitModule_ProvidesAuthManagerFactory(Provider<SKPAdBenefitCore> coreProvider) {
        this.coreProvider = coreProvider;
    }

    public static SKPAdBenefitModule_ProvidesAuthManagerFactory create(Provider<SKPAdBenefitCore> coreProvider) {
        return new SKPAdBenefitModule_ProvidesAuthManagerFactory(coreProvider);
    }

    public static AuthManager providesAuthManager(SKPAdBenefitCore core) {
        return Preconditions.checkNotNullFromProvides(SKPAdBenefitModule.INSTANCE.providesAuthManager(core));
    }

    @Override // javax.inject.Provider
    public AuthManager get() {
        return providesAuthManager(this.coreProvider.get());
    }
}
