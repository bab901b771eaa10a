/*
 * Enumerates the unit domain's error categories and exposes them as a Kotlin EnumEntries list in
 * declaration order.
 */
package com.skplanet.lib.unit.domain.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum ErrorType {
    INVALID_RESPONSE,
    INVALID_UNIT_TYPE,
    CLIENT_ERROR,
    SERVER_ERROR,
    UNKNOWN,
    NOT_FOUND,
    ;

    @NotNull
    public static EnumEntries<ErrorType> getEntries() {
        return entries;
    }

    /**
     * Built once at class initialization, after the constants exist, so getEntries never copies
     * the values() array.
     */
    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
