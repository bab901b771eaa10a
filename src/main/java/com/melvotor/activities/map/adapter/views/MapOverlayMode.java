package com.melvotor.activities.map.adapter.views;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.NoWhenBranchMatchedException;

import org.jetbrains.annotations.NotNull;

public enum MapOverlayMode {
    MINI,
    FULL_OVERLAY;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<MapOverlayMode> getEntries() {
        return $ENTRIES;
    }

    public final boolean isFullOverlay() {
        return this == FULL_OVERLAY;
    }

    @NotNull
    public final MapOverlayMode toggle() {
        // The two modes swap. The default branch throws NoWhenBranchMatchedException and runs only if a constant is added
        // without its own case.
        switch (this) {
            case MINI:
                return FULL_OVERLAY;
            case FULL_OVERLAY:
                return MINI;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
