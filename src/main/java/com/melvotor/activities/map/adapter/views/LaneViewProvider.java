/*
 * A no-argument Kotlin function whose invoke returns TWLaneView.createDefault() on every call,
 * with no cached state.
 */
package com.melvotor.activities.map.adapter.views;

import kotlin.jvm.functions.Function0;

public final class LaneViewProvider implements Function0 {
    public LaneViewProvider() {
    }

    @Override
    public final Object invoke() {
        return TWLaneView.createDefault();
    }

    public LaneViewProvider(int ignored) {
    }
}
