/*
 * Road categories whose getType returns an int, with NONE at 0 and the rest 1 to 4 in declaration
 * order; getEntries returns a single entries list built from values() when the class loads.
 */
package com.melvotor.adapter.guide;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum RoadType {
    NONE(0),
    MAJOR_ROAD(1),
    HIGHLEVEL_ROAD(2),
    OTHER_ROAD(3),
    MERGE_ROAD(4);

    private static final EnumEntries<RoadType> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int type;

    RoadType(int type) {
        this.type = type;
    }

    @NotNull
    public static EnumEntries<RoadType> getEntries() {
        return $ENTRIES;
    }

    public final int getType() {
        return type;
    }
}
