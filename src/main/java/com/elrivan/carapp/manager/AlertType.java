/*
 * Lists three alert kinds and exposes them as a Kotlin EnumEntries list that is built once from
 * values() when the enum loads.
 */
package com.elrivan.carapp.manager;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum AlertType {
    EMPTY,
    OVERSPEED,
    SCHOOLZONE;

    private static final EnumEntries<AlertType> $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<AlertType> getEntries() {
        return $ENTRIES;
    }
}
