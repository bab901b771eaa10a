/*
 * Three kinds of session error: an empty response, an invalid session, and anything else, which is
 * reported as UNKNOWN.
 */
package com.skplanet.lib.session.domain.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum ErrorType {

    EMPTY_RESPONSE,

    INVALID_SESSION,

    UNKNOWN;

    @NotNull
    public static EnumEntries<ErrorType> getEntries() {
        return $ENTRIES;
    }

    /**
     * Built once at class initialization from values(), so getEntries returns the constants in
     * declaration order.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
