/*
 * Subclass of MapOverlayBase without added fields or methods; DEFAULT is its single shared
 * instance, created at class load.
 */
package com.elrivan.carapp.map;

import org.jetbrains.annotations.NotNull;

public final class DefaultMapStyle extends MapOverlayBase {

    @NotNull
    public static final DefaultMapStyle DEFAULT = new DefaultMapStyle(0);

    public DefaultMapStyle() {
    }

    public DefaultMapStyle(int ignored) {
    }
}
