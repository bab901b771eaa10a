/*
 * Single callback receiving a possibly null TurnNotification through onRouteChanged.
 */
package com.elrivan.carapp.navi;

import org.jetbrains.annotations.Nullable;

public interface RouteListener {
    void onRouteChanged(@Nullable TurnNotification notification);
}
