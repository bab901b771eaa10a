/*
 * Holds the single agent identifier, with an entries list built once from values().
 */
package com.melvotor.FBLog;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import org.jetbrains.annotations.NotNull;

public enum FbAgentType {
    INV_AGENT_COMMON_AOS;
    private static final EnumEntries<FbAgentType> ENTRIES = EnumEntriesKt.enumEntries(FbAgentType.values());

    @NotNull
    public static EnumEntries<FbAgentType> getEntries() {
        return ENTRIES;
    }
}
