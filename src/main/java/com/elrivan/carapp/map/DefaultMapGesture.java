/*
 * Marker subclass of MapOverlayBase with no members of its own; DEFAULT holds one shared instance
 * created at class load.
 */
package com.elrivan.carapp.map;

import org.jetbrains.annotations.NotNull;

public final class DefaultMapGesture extends MapOverlayBase {

    @NotNull
    public static final DefaultMapGesture DEFAULT = new DefaultMapGesture(0);

    public DefaultMapGesture() {
    }

    public DefaultMapGesture(int ignored) {
    }
}
