/*
 * Enumerates guide codes, each holding a fixed integer in the 1001 to 1011 range with gaps between
 * them. getCode returns that integer, and getEntries returns an entries list built once from
 * values() when the class loads.
 */
package com.melvotor.adapter.guide;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum GuideCode {
    CODE_TURN_DIR(1001),
    CODE_IC(1002),
    CODE_REST(1006),
    CODE_PASS_CROSS(1007),
    CODE_NEXT_TURN_DIR(1008),
    CODE_VOICE_TURN(1011);

    private static final EnumEntries<GuideCode> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int code;

    GuideCode(int code) {
        this.code = code;
    }

    @NotNull
    public static EnumEntries<GuideCode> getEntries() {
        return $ENTRIES;
    }

    public final int getCode() {
        return code;
    }
}
