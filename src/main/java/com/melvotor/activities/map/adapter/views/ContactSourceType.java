/*
 * Enumerates five contact source kinds. getEntries returns the constants in declaration order from
 * a list built once out of values().
 */
package com.melvotor.activities.map.adapter.views;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum ContactSourceType {
    NONE,
    SNS,
    PHONE_CONTACTS,
    MDN_END,
    INVALID_MDN;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<ContactSourceType> getEntries() {
        return $ENTRIES;
    }
}
