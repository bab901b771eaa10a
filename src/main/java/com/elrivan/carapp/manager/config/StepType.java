/*
 * Lists the five kinds of config step that ConfigRow subclasses pass to their parent constructor,
 * exposed as an EnumEntries list built once when the enum loads.
 */
package com.elrivan.carapp.manager.config;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum StepType {
    STEP_GUIDE,
    STEP_DRIVE_MAP,
    STEP_MAP,
    STEP_OTHER_ROUTE,
    STEP_OIL;

    private static final EnumEntries<StepType> $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<StepType> getEntries() {
        return $ENTRIES;
    }
}
