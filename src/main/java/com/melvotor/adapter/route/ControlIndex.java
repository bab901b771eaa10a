/*
 * Names five control slots, each holding an int equal to its ordinal, 0 through 4, and getEntries
 * lists them in that order.
 */
package com.melvotor.adapter.route;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import org.jetbrains.annotations.NotNull;

public enum ControlIndex {
    CTR_IDX_1(0),
    CTR_IDX_2_TO_1(1),
    CTR_IDX_2_TO_2(2),
    CTR_SORT_FLAG(3),
    /**
     * MAX holds 4, which is the count of the constants before it.
     */
    MAX(4);

    private static final EnumEntries<ControlIndex> entries = EnumEntriesKt.enumEntries(values());
    private final int data;

    ControlIndex(int data) {
        this.data = data;
    }

    @NotNull
    public static EnumEntries<ControlIndex> getEntries() {
        return entries;
    }
    public final int getData() {
        return this.data;
    }
}
