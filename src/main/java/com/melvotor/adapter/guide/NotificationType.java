/*
 * Notification kinds, with NONE at 0 and the other three numbered 1 to 3 in declaration order.
 * getValue returns that number, and getEntries returns one entries list created from values() at
 * class initialization.
 */
package com.melvotor.adapter.guide;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum NotificationType {
    NONE(0),
    NOTI_SCHOOL_ZONE(1),
    NOTI_ACCIDENT_SOS(2),
    NOTI_ADVERTISEMENT(3);

    private static final EnumEntries<NotificationType> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int value;

    NotificationType(int value) {
        this.value = value;
    }

    @NotNull
    public static EnumEntries<NotificationType> getEntries() {
        return $ENTRIES;
    }

    public final int getValue() {
        return value;
    }
}
