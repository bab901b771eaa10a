/*
 * Contract combining an isActive query, start, stop, resume, pause and destroy callbacks, reset
 * and refresh hooks, and route notifications that carry a possibly null RouteCore, plus a
 * route-cleared signal.
 */
package com.elrivan.carapp.navi;

import com.melvotor.adapter.route.RouteCore;

import org.jetbrains.annotations.Nullable;

public interface RouteStateListener {

    boolean isActive();

    void onStart();

    void onStop();

    void onResume();

    void onPause();

    void onDestroy();

    void onReset();

    void onRefresh();

    void onRouteUpdated(@Nullable RouteCore core);

    void onRouteAdded(@Nullable RouteCore core);

    void onRouteSet(@Nullable RouteCore core);

    void onRouteCleared();
}
