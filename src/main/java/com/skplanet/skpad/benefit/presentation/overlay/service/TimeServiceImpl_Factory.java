/*
 * Dagger factory that builds a new TimeServiceImpl on every get() call. The factory itself is one
 * shared instance held in a nested class, so create() always returns the same object.
 */
package com.skplanet.skpad.benefit.presentation.overlay.service;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class TimeServiceImpl_Factory implements Factory<TimeServiceImpl> {
    @Override
    public TimeServiceImpl get() {
        return newInstance();
    }

    public static TimeServiceImpl_Factory create() {
        return InstanceHolder.getInstance();
    }

    public static TimeServiceImpl newInstance() {
        return new TimeServiceImpl();
    }

    public abstract static class InstanceHolder {
        /**
         * Initialized when InstanceHolder is first loaded, so the shared factory is created on the
         * first create() call.
         */
        public static final TimeServiceImpl_Factory INSTANCE = new TimeServiceImpl_Factory();

        public static TimeServiceImpl_Factory getInstance() {
            return INSTANCE;
        }
    }
}
