/*
 * Result codes for an initialization step. SG_INIT_SUCCESS is 0 and each SG_INIT_ERR_ constant
 * carries a distinct value from 1 to 7, so any nonzero getValue belongs to an error constant.
 * getEntries returns the shared entries list.
 */
package com.melvotor.adapter.guide;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SgInitResult {
    SG_INIT_SUCCESS(0),
    SG_INIT_ERR_MAPPATH(1),
    SG_INIT_ERR_INAVIDATAPATH(2),
    SG_INIT_ERR_MRREADER(3),
    SG_INIT_ERR_MRREADEREVENT(4),
    SG_INIT_ERR_CAMMANAGER(5),
    SG_INIT_ERR_SAFEMANAGER(6),
    SG_INIT_ERR_SMRREADER(7);

    private static final EnumEntries<SgInitResult> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int value;

    SgInitResult(int value) {
        this.value = value;
    }

    @NotNull
    public static EnumEntries<SgInitResult> getEntries() {
        return $ENTRIES;
    }

    public final int getValue() {
        return value;
    }
}
