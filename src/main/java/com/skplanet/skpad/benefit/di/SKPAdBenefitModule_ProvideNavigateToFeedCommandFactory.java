/*
 * Derives a NavigateCommand from the SKPAdBenefitConfig through SKPAdBenefitModule. The binding is
 * Nullable, so a null passes straight through without the null check the non-null factories apply.
 * Injection points must therefore accept a missing command.
 */
package com.skplanet.skpad.benefit.di;

import androidx.annotation.Nullable;

import com.skplanet.skpad.benefit.SKPAdBenefitConfig;
import com.skplanet.skpad.benefit.presentation.navigation.NavigateCommand;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class SKPAdBenefitModule_ProvideNavigateToFeedCommandFactory implements Factory<NavigateCommand> {
    /**
     * Looked up on each get(); the factory does not hold the config itself.
     */
    public final Provider<SKPAdBenefitConfig> configProvider;

    public SKPAdBenefitModule_ProvideNavigateToFeedCommandFactory(Provider<SKPAdBenefitConfig> configProvider) {
        this.configProvider = configProvider;
    }

    public static SKPAdBenefitModule_ProvideNavigateToFeedCommandFactory create(Provider<SKPAdBenefitConfig> configProvider) {
        return new SKPAdBenefitModule_ProvideNavigateToFeedCommandFactory(configProvider);
    }

    @Nullable
    public static NavigateCommand provideNavigateToFeedCommand(SKPAdBenefitConfig config) {
        // Returns whatever the module yields, null included.
        return SKPAdBenefitModule.INSTANCE.provideNavigateToFeedCommand(config);
    }

    @Override // javax.inject.Provider
    @Nullable
    public NavigateCommand get() {
        return provideNavigateToFeedCommand(this.configProvider.get());
    }
}
