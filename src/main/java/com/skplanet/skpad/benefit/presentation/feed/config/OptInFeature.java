/*
 * Opt-in features, with Pop as the only constant; getEntries returns them as a Kotlin EnumEntries
 * list built once from values().
 */
package com.skplanet.skpad.benefit.presentation.feed.config;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum OptInFeature {
    Pop
    ;

    @NotNull
    public static EnumEntries<OptInFeature> getEntries() {
        return $ENTRIES;
    }

    private static final /* synthetic */ EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
