/*
 * Runnable that holds one activity and, when run, calls TWRouteActivity.setLoadingOf with that
 * activity and false.
 */
package com.melvotor.activities.route;

public final class RouteActivityRefresher implements Runnable {
    public final TWRouteActivity activity;

    public RouteActivityRefresher(TWRouteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        TWRouteActivity.setLoadingOf(this.activity, false);
    }
}
