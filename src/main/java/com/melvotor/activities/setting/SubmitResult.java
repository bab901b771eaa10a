/*
 * Outcomes of checking a submitted form: COMPLETED is code 0, each failed check has its own code
 * from 1 to 7, and UNKNOWN is 8. Codes equal ordinals; getValue returns the code and getEntries
 * lists the constants in order.
 */
package com.melvotor.activities.setting;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum SubmitResult {
    COMPLETED(0),
    EMPTY_CAR(1),
    EMPTY_OIL(2),
    EMPTY_CAR_NUMBER(3),
    INVALID_CAR_NUMBER(4),
    EMPTY_GENDER(5),
    CHECK_NOT_AGREE(6),
    EMPTY_AGE(7),
    UNKNOWN(8);

    private static final EnumEntries<SubmitResult> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int value;

    SubmitResult(int value) {
        this.value = value;
    }

    @NotNull
    public static EnumEntries<SubmitResult> getEntries() {
        return $ENTRIES;
    }

    public final int getValue() {
        return value;
    }
}
