/*
 * Maps four route states to one-letter codes, each the first letter of its constant's name, such
 * as DRIVING to "D"; getData returns that code.
 */
package com.melvotor.adapter.route;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import org.jetbrains.annotations.NotNull;

public enum RouteType {
    NONE("N"),
    DRIVING("D"),
    EXIT("E"),
    GOAL("G");

    private static final EnumEntries<RouteType> entries = EnumEntriesKt.enumEntries(values());
    @NotNull
    private final String data;

    RouteType(String data) {
        this.data = data;
    }

    @NotNull
    public static EnumEntries<RouteType> getEntries() {
        return entries;
    }

    @NotNull
    public final String getData() {
        return this.data;
    }
}
