/*
 * Runnable holding one TWRouteActivity. Each run calls TWRouteActivity.setLoadingOf with that
 * activity and false.
 */
package com.melvotor.activities.route;

public final class RouteRefreshTask3 implements Runnable {
    public final TWRouteActivity activity;

    public RouteRefreshTask3(final TWRouteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        TWRouteActivity.setLoadingOf(activity, false);
    }
}
