/*
 * Operating-system tag whose getValue returns 0 for IOS and 1 for Android; getEntries returns the
 * entries list created once from values().
 */
package com.melvotor.adapter.guide;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum OsType {
    IOS(0),
    Android(1);

    private static final EnumEntries<OsType> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int value;

    OsType(int value) {
        this.value = value;
    }

    @NotNull
    public static EnumEntries<OsType> getEntries() {
        return $ENTRIES;
    }

    public final int getValue() {
        return value;
    }
}
