/*
 * Enum whose getValue returns a stored integer equal to each constant's declaration position, 0
 * through 3; getEntries returns the shared entries list built from values().
 */
package com.melvotor.adapter.guide;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum GuideProvider {
    LG(0),
    KT(1),
    INavi(2),
    SDK(3);

    private static final EnumEntries<GuideProvider> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int value;

    GuideProvider(int value) {
        this.value = value;
    }

    @NotNull
    public static EnumEntries<GuideProvider> getEntries() {
        return $ENTRIES;
    }

    public final int getValue() {
        return value;
    }
}
