/*
 * Zero-argument function whose invoke returns the result of TWRouteActivityMapView.getMapSmdcUrl
 * on each call; neither constructor stores anything.
 */
package com.melvotor.activities.route;

import kotlin.jvm.functions.Function0;

public final class MapViewProvider implements Function0<Object> {
    public MapViewProvider() {
    }

    public MapViewProvider(int i) {
    }

    @Override
    public final Object invoke() {
        return TWRouteActivityMapView.getMapSmdcUrl();
    }
}
