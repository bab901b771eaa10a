/*
 * Names the two toolbar menu kinds, inquiry and settings, and exposes them as an EnumEntries list
 * built once from values().
 */
package com.skplanet.skpad.benefit.presentation.feed.toolbar.menu;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum MenuType {
    INQUIRY,
    SETTINGS;

    private static final EnumEntries<MenuType> entries = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<MenuType> getEntries() {
        return entries;
    }
}
