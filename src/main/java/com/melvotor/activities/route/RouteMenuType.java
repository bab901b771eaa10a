/*
 * Lists the four route menu actions. entries is built once from values() with Kotlin's
 * enumEntries, and getEntries returns that shared list to Java callers.
 */
package com.melvotor.activities.route;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum RouteMenuType {
    ROUTE_OPTION,
    ROUTE_INFO,
    START_GUIDE,
    START_SIMUL;


    private static final EnumEntries<RouteMenuType> entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<RouteMenuType> getEntries() {
        return entries;
    }
}
