/*
 * Two container kinds, FullScreen and Pop; getEntries exposes both as a Kotlin EnumEntries list
 * built once from values().
 */
package com.skplanet.skpad.benefit.presentation.feed.container;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum FeedContainerType {
    FullScreen,
    Pop
    ;

    @NotNull
    public static EnumEntries<FeedContainerType> getEntries() {
        return $ENTRIES;
    }

    private static final /* synthetic */ EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
