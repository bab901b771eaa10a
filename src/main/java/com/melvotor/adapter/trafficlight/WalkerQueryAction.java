/*
 * Captures a walker id and a callback, so that one walker fetch can run later as a Kotlin
 * Function0.
 */
package com.melvotor.adapter.trafficlight;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class WalkerQueryAction implements Function0<Unit> {
    public final TrafficLightAsyncApi repository;
    public final String walkerId;
    public final TrafficLightWalkerCallback callback;

    public WalkerQueryAction(TrafficLightAsyncApi repository, String walkerId, TrafficLightWalkerCallback callback) {
        this.repository = repository;
        this.walkerId = walkerId;
        this.callback = callback;
    }

    /**
     * Each call issues a new fetchWalker request with the same id; the outcome arrives through the
     * callback, and Unit is returned.
     */
    @Override
    public final Unit invoke() {
        repository.fetchWalker(walkerId, callback);
        return Unit.INSTANCE;
    }
}
