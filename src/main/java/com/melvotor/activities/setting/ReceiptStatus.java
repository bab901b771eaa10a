/*
 * Receipt states with codes 1, 2, 3, 5, 6 and 7. No constant has code 4, so codes do not follow
 * ordinals from SUCCESS on and must be read through getValue rather than worked out from position.
 */
package com.melvotor.activities.setting;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum ReceiptStatus {
    RECEIPT(1),
    PROCESSING(2),
    SUCCESS(3),
    ALREADY_SUCCESS(5),
    UNCONFIRMED(6),
    NONE(7);

    private static final EnumEntries<ReceiptStatus> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int value;

    ReceiptStatus(int value) {
        this.value = value;
    }

    @NotNull
    public static EnumEntries<ReceiptStatus> getEntries() {
        return $ENTRIES;
    }

    public final int getValue() {
        return this.value;
    }
}
