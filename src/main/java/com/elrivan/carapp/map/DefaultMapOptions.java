/*
 * MapOverlayBase subclass that adds no members; the static DEFAULT field holds a single shared
 * instance built once.
 */
package com.elrivan.carapp.map;

import org.jetbrains.annotations.NotNull;

public final class DefaultMapOptions extends MapOverlayBase {

    @NotNull
    public static final DefaultMapOptions DEFAULT = new DefaultMapOptions(0);

    public DefaultMapOptions() {
    }

    public DefaultMapOptions(int ignored) {
    }
}
