/*
 * Gson provider with no dependencies. Because nothing varies, a single shared factory lives in
 * InstanceHolder and is initialized when create() first touches that holder class. get() still
 * calls SKPAdBenefitBaseModule.provideGson() every time; the SKPAdBenefitScope named in
 * ScopeMetadata has to be applied by the component that wraps this factory, not here.
 */
package com.skplanet.skpad.benefit.di;

import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("com.skplanet.skpad.benefit.di.SKPAdBenefitScope")
public final class SKPAdBenefitBaseModule_ProvideGsonFactory implements Factory<Gson> {

    public abstract static class InstanceHolder {
        public static final SKPAdBenefitBaseModule_ProvideGsonFactory INSTANCE = new SKPAdBenefitBaseModule_ProvideGsonFactory();
    }

    public static SKPAdBenefitBaseModule_ProvideGsonFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static Gson provideGson() {
        return Preconditions.checkNotNullFromProvides(SKPAdBenefitBaseModule.INSTANCE.provideGson());
    }

    @Override // javax.inject.Provider
    public Gson get() {
        return provideGson();
    }
}
