/*
 * A one-argument Kotlin function that casts its argument to View, passes it to
 * TWDrivingRouteTotalActivity.onViewClick and returns Unit. An argument that is not a View fails
 * with ClassCastException.
 */
package com.melvotor.activities.map.adapter.views;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class DrivingRouteFunction implements Function1 {
    public DrivingRouteFunction() {
    }

    @Override
    public final Object invoke(Object p0) {
        TWDrivingRouteTotalActivity.onViewClick((View) p0);
        return Unit.INSTANCE;
    }

    public DrivingRouteFunction(int ignored) {
    }
}
