/*
 * Enumerates the outcomes of a route check, each carrying a numeric code, with getEntries exposing
 * the constants as a Kotlin EnumEntries list.
 */
package com.melvotor.adapter.route;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum RouteCheckResult {
    SUCCESS(0),
    FILE_EMPTY(1),
    DIFF_VER_CODE(2),
    OLD_FILE(3),
    READ_FAIL(4),
    MR_VER_FAIL(5),
    NEAR_GOAL(6),
    SERVER_CHANGE(7),
    EXCEPTION(8),
    THROWABLE(9);

    private static final EnumEntries<RouteCheckResult> $ENTRIES = EnumEntriesKt.enumEntries(values());
    /**
     * Matches the ordinal for every constant, from 0 for SUCCESS to 9 for THROWABLE.
     */
    private final int code;

    RouteCheckResult(int code) {
        this.code = code;
    }

    @NotNull
    public static EnumEntries<RouteCheckResult> getEntries() {
        return $ENTRIES;
    }

    public final int getCode() {
        return this.code;
    }
}
