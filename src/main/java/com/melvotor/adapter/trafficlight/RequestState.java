/*
 * Names four request states; getEntries returns them as a list in declaration order, matching
 * values().
 */
package com.melvotor.adapter.trafficlight;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import org.jetbrains.annotations.NotNull;

public enum RequestState {
    NONE,
    REQUESTING,
    COMPLETE,
    FAIL;

    private static final EnumEntries<RequestState> $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<RequestState> getEntries() {
        return $ENTRIES;
    }
}
