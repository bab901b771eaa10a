/*
 * A three-valued mode enum with no payload; getEntries hands out one entries list, created from
 * values() when the class loads.
 */
package com.melvotor.adapter.guide;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum GuideMode {
    AUTO,
    MANUAL,
    NONE;

    private static final EnumEntries<GuideMode> $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<GuideMode> getEntries() {
        return $ENTRIES;
    }
}
