/*
 * Supplies the current time as whole Unix seconds cast to an int, and the seconds elapsed since a
 * given timestamp measured the same way.
 */
package com.skplanet.skpad.benefit.presentation.overlay.service;

import com.skplanet.skpad.benefit.presentation.overlay.domain.TimeService;

import javax.inject.Inject;

public final class TimeServiceImpl implements TimeService {

    @Inject
    public TimeServiceImpl() {
    }

    @Override
    public int getCurrentTimestamp() {
        return (int)(System.currentTimeMillis() / 1000);
    }

    @Override
    public int getElapsedTimeFrom(int timestamp) {
        return getCurrentTimestamp() - timestamp;
    }

}
