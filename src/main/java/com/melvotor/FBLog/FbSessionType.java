/*
 * Marks session boundaries with one start and one end constant, exposed through a once-built
 * entries list.
 */
package com.melvotor.FBLog;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import org.jetbrains.annotations.NotNull;

public enum FbSessionType {
    INV_SESSION_START_AOS,  //Session시작
    INV_SESSION_END_AOS;
    private static final EnumEntries<FbSessionType> ENTRIES = EnumEntriesKt.enumEntries(FbSessionType.values());

    @NotNull
    public static EnumEntries<FbSessionType> getEntries() {
        return ENTRIES;
    }
}
