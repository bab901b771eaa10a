/*
 * Names five map tabs. Each holds a fixed Korean label string, set in its constructor and returned
 * by getValue, and getEntries returns the tabs in declaration order.
 */
package com.melvotor.activities.map.adapter.views;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum MapTab {
    MAP("안전운전"),
    CASH("에어캐시"),
    CATE("주변검색"),
    SETTING("환경설정"),
    MYPLACE("내 장소");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    private final String value;

    MapTab(@NotNull String value) {
        this.value = value;
    }

    @NotNull
    public static EnumEntries<MapTab> getEntries() {
        return $ENTRIES;
    }

    @NotNull
    public final String getValue() {
        return value;
    }
}
