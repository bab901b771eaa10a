/*
 * Six modes: three plain ones and their three simulated counterparts. getCode maps each one to a
 * fixed integer from 0 to 5 that follows declaration order. getEntries returns the entry list
 * built once from values().
 */
package com.melvotor.activities.map.data;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.NoWhenBranchMatchedException;

import org.jetbrains.annotations.NotNull;

public enum MapMode {
    MODE_GUIDE,
    MODE_MAP_MOVE,
    MODE_ONE_TAP,
    MODE_SIMUL_GUIDE,
    MODE_SIMUL_MAP_MOVE,
    MODE_SIMUL_ONE_TAP

    ;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<MapMode> getEntries() {
        return $ENTRIES;
    }

    /**
     * Each code is written out for its constant, so reordering the constants leaves the codes
     * unchanged. The default branch cannot be reached with these six constants.
     */
    public final int getCode() {
        switch (this) {
            case MODE_GUIDE:
                return 0;
            case MODE_MAP_MOVE:
                return 1;
            case MODE_ONE_TAP:
                return 2;
            case MODE_SIMUL_GUIDE:
                return 3;
            case MODE_SIMUL_MAP_MOVE:
                return 4;
            case MODE_SIMUL_ONE_TAP:
                return 5;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
