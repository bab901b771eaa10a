/*
 * Dagger factory that builds a SessionSharedPreferenceCache in two steps: it constructs the cache
 * from the SharedPreferences provider, then sets its vdidUseCase field through
 * SessionSharedPreferenceCache_MembersInjector. The factory keeps only the two providers and asks
 * each of them again on every get().
 */
package com.skplanet.lib.session.data.cache;

import android.content.SharedPreferences;

import com.skplanet.lib.session.domain.VDIDUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class SessionSharedPreferenceCache_Factory implements Factory<SessionSharedPreferenceCache> {
    private final Provider<SharedPreferences> sharedPreferencesProvider;

    private final Provider<VDIDUseCase> vdidUseCaseProvider;

    public SessionSharedPreferenceCache_Factory(Provider<SharedPreferences> sharedPreferencesProvider,
            Provider<VDIDUseCase> vdidUseCaseProvider) {
        this.sharedPreferencesProvider = sharedPreferencesProvider;
        this.vdidUseCaseProvider = vdidUseCaseProvider;
    }

    public static SessionSharedPreferenceCache_Factory create(
            Provider<SharedPreferences> sharedPreferencesProvider,
            Provider<VDIDUseCase> vdidUseCaseProvider) {
        return new SessionSharedPreferenceCache_Factory(sharedPreferencesProvider, vdidUseCaseProvider);
    }

    /**
     * Takes only SharedPreferences because vdidUseCase is a field, not a constructor argument, so
     * an instance returned from here has no vdidUseCase until it is injected.
     */
    public static SessionSharedPreferenceCache newInstance(SharedPreferences sharedPreferences) {
        return new SessionSharedPreferenceCache(sharedPreferences);
    }

    @Override public SessionSharedPreferenceCache get() {
        SessionSharedPreferenceCache instance = newInstance(sharedPreferencesProvider.get());
        // Runs after construction, so the cache's constructor must not rely on vdidUseCase, which
        // is still unset at that point.
        SessionSharedPreferenceCache_MembersInjector.injectVdidUseCase(instance, vdidUseCaseProvider.get());
        return instance;
    }
}
