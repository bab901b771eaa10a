/*
 * A no-argument Kotlin function whose invoke returns the result of
 * TWColorLaneView.createDefaultBlinkAnimation on every call; it keeps no state.
 */
package com.melvotor.activities.map.adapter.views;

import kotlin.jvm.functions.Function0;

public final class ColorLaneViewProvider implements Function0 {
    public ColorLaneViewProvider() {
    }

    @Override
    public final Object invoke() {
        return TWColorLaneView.createDefaultBlinkAnimation();
    }

    public ColorLaneViewProvider(int ignored) {
    }
}
