/*
 * Produces an optional OptInAndShowCommand from the SKPAdBenefitConfig, the DataStore and a
 * Context through SKPAdBenefitModule. get() resolves the config, then the DataStore, then the
 * Context, so every request for the command also resolves a DataStore. The result may be null and
 * is not null-checked, which matches SKPAdBenefitComponent exposing the command as Nullable.
 */
package com.skplanet.skpad.benefit.di;

import android.content.Context;

import androidx.annotation.Nullable;

import com.skplanet.skpad.benefit.SKPAdBenefitConfig;
import com.skplanet.skpad.benefit.core.io.DataStore;
import com.skplanet.skpad.benefit.presentation.feed.fab.OptInAndShowCommand;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class SKPAdBenefitModule_ProvideOptInAndShowPopCommandFactory implements Factory<OptInAndShowCommand> {
    /**
     * The fields are declared in a different order from the constructor parameters. Only the
     * constructor order (config, dataStore, context) matters to callers of create().
     */
    public final Provider<Context> contextProvider;
    public final Provider<SKPAdBenefitConfig> configProvider;
    public final Provider<DataStore> dataStoreProvider;

    public SKPAdBenefitModule_ProvideOptInAndShowPopCommandFactory(Provider<SKPAdBenefitConfig> configProvider, Provider<DataStore> dataStoreProvider, Provider<Context> contextProvider) {
        this.configProvider = configProvider;
        this.dataStoreProvider = dataStoreProvider;
        this.contextProvider = contextProvider;
    }

    public static SKPAdBenefitModule_ProvideOptInAndShowPopCommandFactory create(Provider<SKPAdBenefitConfig> configProvider, Provider<DataStore> dataStoreProvider, Provider<Context> contextProvider) {
        return new SKPAdBenefitModule_ProvideOptInAndShowPopCommandFactory(configProvider, dataStoreProvider, contextProvider);
    }

    @Nullable
    public static OptInAndShowCommand provideOptInAndShowPopCommand(SKPAdBenefitConfig config, DataStore dataStore, Context context) {
        // Null is passed through unchanged, so callers of get() must handle a missing command.
        return SKPAdBenefitModule.INSTANCE.provideOptInAndShowPopCommand(config, dataStore, context);
    }

    @Override // javax.inject.Provider
    @Nullable
    public OptInAndShowCommand get() {
        return provideOptInAndShowPopCommand(this.configProvider.get(), this.dataStoreProvider.get(), this.contextProvider.get());
    }
}
