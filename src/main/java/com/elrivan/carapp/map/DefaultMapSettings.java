/*
 * Adds nothing to MapOverlayBase; the static DEFAULT field provides one shared, eagerly created
 * instance for callers to reuse.
 */
package com.elrivan.carapp.map;

import org.jetbrains.annotations.NotNull;

public final class DefaultMapSettings extends MapOverlayBase {

    @NotNull
    public static final DefaultMapSettings DEFAULT = new DefaultMapSettings(0);

    public DefaultMapSettings() {
    }

    public DefaultMapSettings(int ignored) {
    }
}
