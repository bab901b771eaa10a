/*
 * Hands out SettingsGetNotificationCountUseCase objects through one factory object reached via
 * create. Both get and newInstance call the no-argument constructor, so they behave identically.
 * Only the factory is reused.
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
public final class SettingsGetNotificationCountUseCase_Factory implements Factory<SettingsGetNotificationCountUseCase> {
    @Override
    public SettingsGetNotificationCountUseCase get() {
        return newInstance();
    }

    public static SettingsGetNotificationCountUseCase_Factory create() {
        return InstanceHolder.getInstance();
    }

    public static SettingsGetNotificationCountUseCase newInstance() {
        return new SettingsGetNotificationCountUseCase();
    }

    public abstract static class InstanceHolder {
        /**
         * Initialized once, when InstanceHolder is first touched by getInstance, and shared by
         * every create call after that.
         */
        public static final SettingsGetNotificationCountUseCase_Factory INSTANCE = new SettingsGetNotificationCountUseCase_Factory();

        public static SettingsGetNotificationCountUseCase_Factory getInstance() {
            return INSTANCE;
        }
    }
}
