/*
 * Kotlin zero-argument function whose invoke returns TWRouteActivityMapView.getMapDataPath();
 * neither constructor stores any state.
 */
package com.melvotor.activities.route;

import kotlin.jvm.functions.Function0;

public final class MapViewSupplier implements Function0<Object> {
    public MapViewSupplier() {}

    @Override
    public final Object invoke() {
        return TWRouteActivityMapView.getMapDataPath();
    }

    public MapViewSupplier(int i) {}
}
