/*
 * Dagger factory that builds a VDIDUseCase from a SharedPreferences provider and calls that
 * provider again on every get(). VDIDUseCase takes SharedPreferences through its constructor,
 * while SessionSharedPreferenceCache receives a VDIDUseCase through field injection.
 */
package com.skplanet.lib.session.domain;

import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class VDIDUseCase_Factory implements Factory<VDIDUseCase> {
    private final Provider<SharedPreferences> sharedPreferencesProvider;

    public VDIDUseCase_Factory(Provider<SharedPreferences> sharedPreferencesProvider) {
        this.sharedPreferencesProvider = sharedPreferencesProvider;
    }

    public static VDIDUseCase_Factory create(Provider<SharedPreferences> sharedPreferencesProvider) {
        return new VDIDUseCase_Factory(sharedPreferencesProvider);
    }

    /**
     * Bypasses the provider, so the caller supplies the SharedPreferences instance directly.
     */
    public static VDIDUseCase newInstance(SharedPreferences sharedPreferences) {
        return new VDIDUseCase(sharedPreferences);
    }

    @Override public VDIDUseCase get() {
        return newInstance(sharedPreferencesProvider.get());
    }
}
