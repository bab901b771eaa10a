/*
 * Special road kinds, where NONE is 0 and SMART_VVMS through TUNNEL_OUT_TURN are 1 to 5 in
 * declaration order. getType returns that number, and getEntries returns the entries list built
 * once from values().
 */
package com.melvotor.adapter.guide;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * 특수 도로 유형
 */
public enum SpecialRoadType {
    NONE(0),
    SMART_VVMS(1),
    TUNNEL_IN_CAM(2),
    TUNNEL_OUT_CAM(3),
    TUNNEL_IN_TURN(4),
    TUNNEL_OUT_TURN(5);

    private static final EnumEntries<SpecialRoadType> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int type;

    SpecialRoadType(int type) {
        this.type = type;
    }

    @NotNull
    public static EnumEntries<SpecialRoadType> getEntries() {
        return $ENTRIES;
    }

    public final int getType() {
        return type;
    }
}
