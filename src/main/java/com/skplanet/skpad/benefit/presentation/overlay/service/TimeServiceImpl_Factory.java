package com.skplanet.skpad.benefit.presentation.overlay.service;

import dagger.internal.e;
import dagger.internal.h;
import dagger.internal.r;
import dagger.internal.s;

@r
@e
@s
public final class TimeServiceImpl_Factory implements h<TimeServiceImpl> {
    @Override
    public TimeServiceImpl get() {
        return newInstance();
    }

    /**
     * This always returns the one shared factory instance, but get() still builds a new
     * TimeServiceImpl on every call.
     */
    public static TimeServiceImpl_Factory create() {
        return InstanceHolder.getInstance();
    }

    public static TimeServiceImpl newInstance() {
        return new TimeServiceImpl();
    }

    /**
     * INSTANCE is created once, when this holder class is first loaded.
     */
    public abstract static class InstanceHolder {
        public static final TimeServiceImpl_Factory INSTANCE = new TimeServiceImpl_Factory();

        public static TimeServiceImpl_Factory getInstance() {
            return INSTANCE;
        }
    }
}
