/*
 * Wraps one traffic light list fetch as a Kotlin Function0, so the call can be stored and run
 * later.
 */
package com.melvotor.adapter.trafficlight;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ListQueryAction implements Function0<Unit> {
    public final TrafficLightAsyncApi repository;
    public final TrafficLightListCallback listCallback;

    public ListQueryAction(TrafficLightAsyncApi repository, TrafficLightListCallback listCallback) {
        this.repository = repository;
        this.listCallback = listCallback;
    }

    /**
     * Each invoke calls fetchTotalInfo with the stored callback; results reach the caller through
     * that callback, not through the Unit returned.
     */
    @Override
    public final Unit invoke() {
        repository.fetchTotalInfo(listCallback);
        return Unit.INSTANCE;
    }
}
