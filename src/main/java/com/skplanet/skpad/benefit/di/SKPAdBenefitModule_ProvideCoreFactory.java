/*
 * Supplies the SKPAdBenefitCore by calling SKPAdBenefitModule with no inputs. The factory holds no
 * state, so create() returns a single holder instance. get() itself does not cache, so any reuse
 * of the core depends on what the module method returns.
 */
package com.skplanet.skpad.benefit.di;

import com.skplanet.skpad.benefit.core.SKPAdBenefitCore;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class SKPAdBenefitModule_ProvideCoreFactory implements Factory<SKPAdBenefitCore> {
    public static SKPAdBenefitModule_ProvideCoreFactory create() {
        return InstanceHolder.getInstance();
    }

    public static SKPAdBenefitCore provideCore() {
        return Preconditions.checkNotNullFromProvides(SKPAdBenefitModule.INSTANCE.provideCore());
    }

    @Override // javax.inject.Provider
    public SKPAdBenefitCore get() {
        return provideCore();
    }

    /**
     * The nested class is initialized on first access, so INSTANCE is created lazily and only once
     * per class loader.
     */
    public abstract static class InstanceHolder {
        public static final SKPAdBenefitModule_ProvideCoreFactory INSTANCE = new SKPAdBenefitModule_ProvideCoreFactory();

        public static SKPAdBenefitModule_ProvideCoreFactory getInstance() {
            return INSTANCE;
        }
    }
}
