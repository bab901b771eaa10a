/*
 * Lists three member key kinds, each tied to the lowercase string that getKey returns, so
 * MEMBER_CD yields member_cd and SNS_KIND yields sns_kind.
 */
package com.melvotor.socialmedia.data;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import org.jetbrains.annotations.NotNull;

public enum MemberKeyType {
    MEMBER_CD("member_cd"),
    MEMBER_ID("member_id"),
    SNS_KIND("sns_kind"),;

    /**
     * Filled once from values(), so getEntries lists the constants in declaration order.
     */
    private static final EnumEntries<MemberKeyType> ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    private final String key;

    private MemberKeyType(String key) {
        this.key = key;
    }

    @NotNull
    public static EnumEntries<MemberKeyType> getEntries() {
        return ENTRIES;
    }

    @NotNull
    public final String getKey() {
        return this.key;
    }
}
