/*
 * Enumerates the unit kinds and exposes them as a Kotlin EnumEntries list in declaration order.
 */
package com.skplanet.lib.unit.domain.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum UnitType {
    NATIVE,
    LOCKSCREEN,
    BENEFIT_FEED,
    BENEFIT_POP,
    BENEFIT_NATIVE,
    BENEFIT_INTERSTITIAL,
    ADAPTER_REWARDED_VIDEO,
    UNKNOWN,
    ;

    @NotNull
    public static EnumEntries<UnitType> getEntries() {
        return entries;
    }

    /**
     * Enum constants are initialized before this static field, so values() already holds all eight
     * constants when the list is built once.
     */
    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
