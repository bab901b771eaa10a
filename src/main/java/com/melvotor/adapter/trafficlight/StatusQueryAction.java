/*
 * Captures a light id, a direction and a callback, so that one status fetch can be run later as a
 * Kotlin Function0.
 */
package com.melvotor.adapter.trafficlight;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StatusQueryAction implements Function0<Unit> {
    public final TrafficLightAsyncApi repository;
    public final String lightId;
    public final String direction;
    public final TrafficLightStatusCallback statusCallback;

    public StatusQueryAction(TrafficLightAsyncApi repository, String lightId, String direction, TrafficLightStatusCallback statusCallback) {
        this.repository = repository;
        this.lightId = lightId;
        this.direction = direction;
        this.statusCallback = statusCallback;
    }

    /**
     * Passes the stored id and direction unchanged to fetchStatus; any result is delivered only
     * through statusCallback.
     */
    @Override
    public final Unit invoke() {
        repository.fetchStatus(lightId, direction, statusCallback);
        return Unit.INSTANCE;
    }
}
