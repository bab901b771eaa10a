/*
 * Names three turn directions; getEntries returns them as a list in declaration order, the same as
 * values().
 */
package com.melvotor.adapter.trafficlight;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import org.jetbrains.annotations.NotNull;

public enum TurnDirection {
    LEFT,
    STRAIGHT,
    RIGHT;

    private static final EnumEntries<TurnDirection> $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<TurnDirection> getEntries() {
        return $ENTRIES;
    }
}
