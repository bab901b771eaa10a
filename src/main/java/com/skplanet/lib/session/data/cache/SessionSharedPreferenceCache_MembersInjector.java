/*
 * Dagger members injector that sets the vdidUseCase field on an already built
 * SessionSharedPreferenceCache. It does this either through injectMembers, using its stored
 * provider, or through the static injectVdidUseCase with a value the caller passes in.
 */
package com.skplanet.lib.session.data.cache;

import com.skplanet.lib.session.domain.VDIDUseCase;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class SessionSharedPreferenceCache_MembersInjector implements MembersInjector<SessionSharedPreferenceCache> {
    private final Provider<VDIDUseCase> vdidUseCaseProvider;

    public SessionSharedPreferenceCache_MembersInjector(Provider<VDIDUseCase> vdidUseCaseProvider) {
        this.vdidUseCaseProvider = vdidUseCaseProvider;
    }

    public static MembersInjector<SessionSharedPreferenceCache> create(Provider<VDIDUseCase> vdidUseCaseProvider) {
        return new SessionSharedPreferenceCache_MembersInjector(vdidUseCaseProvider);
    }

    @Override
    public void injectMembers(SessionSharedPreferenceCache instance) {
        injectVdidUseCase(instance, vdidUseCaseProvider.get());
    }

    @InjectedFieldSignature("com.skplanet.lib.session.data.cache.SessionSharedPreferenceCache.vdidUseCase")
    public static void injectVdidUseCase(
            SessionSharedPreferenceCache instance,
            VDIDUseCase vdidUseCase) {
        // Plain field assignment, so the field must stay non-private and visible to this package;
        // the annotation above records the field's fully qualified name.
        instance.vdidUseCase = vdidUseCase;
    }
}
