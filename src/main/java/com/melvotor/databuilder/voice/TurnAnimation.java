/*
 * Turn animation states, each with a fixed integer code of 0, 1 or 2 read through getCode;
 * getEntries returns the entry list built once through Kotlin's enumEntries.
 */
package com.melvotor.databuilder.voice;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import org.jetbrains.annotations.NotNull;

public enum TurnAnimation {
    NONE(0),
    TURN_ANIMATION_1KM(1),
    TURN_ANIMATION_2KM(2);


    private static final EnumEntries<TurnAnimation> ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int code;

    private TurnAnimation(int code) {
        this.code = code;
    }

    @NotNull
    public static EnumEntries<TurnAnimation> getEntries() {
        return ENTRIES;
    }

    public final int getCode() {
        return this.code;
    }
}
