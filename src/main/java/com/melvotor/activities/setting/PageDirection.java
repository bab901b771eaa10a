/*
 * Page-turn directions with codes 0 for none, 1 for next and 2 for previous, which match their
 * ordinals; getValue returns the code and getEntries lists the constants in declaration order.
 */
package com.melvotor.activities.setting;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum PageDirection {
    NONE(0),
    NEXT(1),
    PREV(2);

    private static final EnumEntries<PageDirection> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int value;

    PageDirection(int value) {
        this.value = value;
    }

    @NotNull
    public static EnumEntries<PageDirection> getEntries() {
        return $ENTRIES;
    }

    public final int getValue() {
        return value;
    }
}
