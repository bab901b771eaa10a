/*
 * Float setting for guidance volume, stored under a fixed key as the chosen level's airValue
 * between 0.0 and 1.0. FloatSetting handles reading and writing; this class supplies the key,
 * title, MAX default and five-level list. The nested VolumeLevel enum maps each level to its
 * fraction and label.
 */
package com.elrivan.carapp.manager.config;

import java.util.List;

import kotlin.collections.ArraysKt;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public final class GuidanceVolumeSetting extends FloatSetting<GuidanceVolumeSetting.VolumeLevel> {
    /**
     * Levels step by 0.25 from MUTE at 0.0 to MAX at 1.0, so a stored 0.5 corresponds to NORMAL.
     */
    public enum VolumeLevel implements SettingOption<Float> {
        MUTE(0.0f, "음소거"),
        DOWN(0.25f, "작게"),
        NORMAL(0.5f, "보통"),
        UP(0.75f, "크게"),
        MAX(1.0f, "최대");

        private static final EnumEntries<VolumeLevel> $ENTRIES = EnumEntriesKt.enumEntries(values());

        @NotNull
        private final String textRaw;
        private final float airValueRaw;

        @NotNull
        private final String text;
        private final float airValue;

        VolumeLevel(float airValue, String text) {
            this.airValueRaw = airValue;
            this.textRaw = text;

            this.text = text;
            this.airValue = airValue;
        }

        @NotNull
        public static EnumEntries<VolumeLevel> getEntries() {
            return $ENTRIES;
        }

        @Override
        public @NotNull Float getAirValue() {
            return airValue;
        }

        @NotNull
        @Override
        public String getText() {
            return text;
        }

    }

    @NotNull
    public final String key = "keyVolume";

    /**
     * MAX, so when nothing is stored the fallback read is 1.0.
     */
    @NotNull
    public final VolumeLevel defaultValue = VolumeLevel.MAX;

    public GuidanceVolumeSetting() {
        // Uses FloatSetting(int), whose argument is ignored.
        super(0);
    }

    @NotNull
    @Override
    public String getKey() {
        return key;
    }

    @Override
    public VolumeLevel getDefaultItem() {
        return defaultValue;
    }

    @NotNull
    @Override
    public String getTitle() {
        return "안내 볼륨";
    }

    @NotNull
    @Override
    public List<VolumeLevel> getItems() {
        // A new list from values() on each call, ordered MUTE through MAX.
        return ArraysKt.toList(VolumeLevel.values());
    }

    @NotNull
    public VolumeLevel getDefaultOption() {
        return defaultValue;
    }

}
