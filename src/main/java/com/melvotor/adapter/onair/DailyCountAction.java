/*
 * Wraps a daily-count request as a no-argument Kotlin function: invoking it asks the stored
 * OnAirRequester for the daily count with the stored callback, then returns Unit.
 */
package com.melvotor.adapter.onair;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DailyCountAction implements Function0 {

    public final OnAirRequester service;
    public final DailyCountCallback listener;

    public DailyCountAction(OnAirRequester service, DailyCountCallback listener) {

        this.service = service;
        this.listener = listener;
    }

    @Override
    public final Object invoke() {
        service.requestDailyCount(listener);
        return Unit.INSTANCE;
    }
}
