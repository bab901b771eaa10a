/*
 * Memberless MapOverlayBase subclass whose static DEFAULT field exposes one shared instance for
 * callers needing a layer.
 */
package com.elrivan.carapp.map;

import org.jetbrains.annotations.NotNull;

public final class DefaultMapLayer extends MapOverlayBase {

    @NotNull
    public static final DefaultMapLayer DEFAULT = new DefaultMapLayer(0);

    public DefaultMapLayer() {
    }

    public DefaultMapLayer(int ignored) {
    }
}
