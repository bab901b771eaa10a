/*
 * Labels a route point as start, goal, via or unknown. Each data value equals the constant's
 * ordinal, 0 through 3, and getEntries returns them in that order.
 */
package com.melvotor.adapter.route;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import org.jetbrains.annotations.NotNull;

public enum PointType {
    START(0),
    GOAL(1),
    VIA(2),
    UNKNOWN(3);

    private static final EnumEntries<PointType> entries = EnumEntriesKt.enumEntries(values());
    private final int data;

    PointType(int data) {
        this.data = data;
    }

    @NotNull
    public static EnumEntries<PointType> getEntries() {
        return entries;
    }

    public final int getData() {
        return this.data;
    }
}
