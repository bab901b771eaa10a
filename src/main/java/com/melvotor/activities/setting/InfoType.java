/*
 * Kinds of info screen with fixed integer codes: NONE is -1, the three real kinds are 0 to 2, and
 * MAX is 3, one past the last. getValue returns the code and getEntries lists the constants in
 * declaration order.
 */
package com.melvotor.activities.setting;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum InfoType {
    NONE(-1),
    CAR_INFO(0),
    OIL_INFO(1),
    MY_INFO(2),
    MAX(3);

    private static final EnumEntries<InfoType> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int value;

    InfoType(int value) {
        this.value = value;
    }

    @NotNull
    public static EnumEntries<InfoType> getEntries() {
        return $ENTRIES;
    }

    public final int getValue() {
        return this.value;
    }
}
