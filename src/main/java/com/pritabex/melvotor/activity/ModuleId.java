/*
 * Lists eleven module identifiers, and each one carries the fixed string that its constructor
 * stores and getValue returns. getEntries hands back an entry list that the static block builds
 * once from values().
 */
package com.pritabex.melvotor.activity;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum ModuleId {
    MAPS("airmaps"),
    NAVIBANK("naviBank"),
    GUIDANCE("com_tw_sg_SGuidance"),
    ADMIN_SRCH("naviadminsrch"),
    SMR_EX("smrEx"),
    SMR_MAN("sMRman"),
    MMC("mapmatch"),
    USERPOINT("UserPoint"),
    OGG("ogg"),
    VORBIS("vorbis"),
    VORBIS_JNI("vorbis-jni");

    /**
     * Set once during class initialization, so every getEntries call returns this same list
     * object.
     */
    private static final /* synthetic */ EnumEntries $ENTRIES;

    @NotNull
    private final String value;

    @NotNull
    public final String getValue() {
        return value;
    }

    static {
        EnumEntries enumEntries = EnumEntriesKt.enumEntries(values());
        $ENTRIES = enumEntries;
    }

    ModuleId(String str) {
        value = str;
    }

    @NotNull
    public static EnumEntries<ModuleId> getEntries() {
        return $ENTRIES;
    }
}
