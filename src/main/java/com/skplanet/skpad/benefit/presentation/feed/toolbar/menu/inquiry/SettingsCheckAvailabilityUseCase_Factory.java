/*
 * Supplies SettingsCheckAvailabilityUseCase objects via a single factory instance. create never
 * builds a factory itself; it returns the one stored in InstanceHolder. get delegates to
 * newInstance, so both paths construct the use case the same way.
 */
package com.skplanet.skpad.benefit.presentation.feed.toolbar.menu.inquiry;

import dagger.internal.Factory;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
@SuppressWarnings("unchecked")
public final class SettingsCheckAvailabilityUseCase_Factory implements Factory<SettingsCheckAvailabilityUseCase> {
    @Override
    public SettingsCheckAvailabilityUseCase get() {
        return newInstance();
    }

    public static SettingsCheckAvailabilityUseCase_Factory create() {
        return InstanceHolder.getInstance();
    }

    public static SettingsCheckAvailabilityUseCase newInstance() {
        // Creates a new use case per call; nothing is cached here, unlike the factory.
        return new SettingsCheckAvailabilityUseCase();
    }

    public abstract static class InstanceHolder {
        public static final SettingsCheckAvailabilityUseCase_Factory INSTANCE = new SettingsCheckAvailabilityUseCase_Factory();

        public static SettingsCheckAvailabilityUseCase_Factory getInstance() {
            return INSTANCE;
        }
    }
}
