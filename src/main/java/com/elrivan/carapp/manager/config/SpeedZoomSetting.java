/*
 * Integer setting for map zoom by speed, stored under a fixed key as the chosen level's airValue.
 * IntSetting reads and writes the number; this class supplies the key, title, AUTO default and
 * option list. The nested SpeedZoomLevel enum pairs each level with its stored number and label.
 */
package com.elrivan.carapp.manager.config;

import java.util.List;

import kotlin.collections.ArraysKt;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public final class SpeedZoomSetting extends IntSetting<SpeedZoomSetting.SpeedZoomLevel> {
    @NotNull
    public final String key = "keyDspAutoLevelAuto";
    /**
     * AUTO, so when nothing is stored the read falls back to 0.
     */
    @NotNull
    public final SpeedZoomLevel defaultValue = SpeedZoomLevel.AUTO;

    public SpeedZoomSetting() {
        // Calls IntSetting(int), whose argument is ignored.
        super(0);
    }

    @NotNull
    @Override
    public String getKey() {
        return key;
    }

    @Override
    public SpeedZoomLevel getDefaultItem() {
        return defaultValue;
    }

    @NotNull
    @Override
    public String getTitle() {
        return "속도별 지도 확대/축소";
    }

    @NotNull
    @Override
    public List<SpeedZoomLevel> getItems() {
        // A new list from values() in declaration order: AUTO first, then the levels from nearest
        // to farthest.
        return ArraysKt.toList(SpeedZoomLevel.values());
    }

    @NotNull
    public SpeedZoomLevel getDefaultOption() {
        return defaultValue;
    }

    /**
     * AUTO stores 0, while the fixed levels store 13 down to 10, so a nearer view has the larger
     * number: NEAR is 13 and FARTHER is 10.
     */
    public enum SpeedZoomLevel implements SettingOption<Integer> {
        AUTO(0, "자동"),
        NEAR(13, "가깝게"),
        DEFAULT(12, "기본"),
        FAR(11, "멀리"),
        FARTHER(10, "더 멀리");

        private static final EnumEntries<SpeedZoomLevel> $ENTRIES = EnumEntriesKt.enumEntries(values());

        @NotNull
        private final String textRaw;
        private final int airValueRaw;

        @NotNull
        private final String text;
        private final int airValue;

        SpeedZoomLevel(int airValue, String text) {
            this.airValueRaw = airValue;
            this.textRaw = text;

            this.text = text;
            this.airValue = airValue;
        }

        @NotNull
        public static EnumEntries<SpeedZoomLevel> getEntries() {
            return $ENTRIES;
        }

        @Override
        public @NotNull Integer getAirValue() {
            return airValue;
        }

        @NotNull
        @Override
        public String getText() {
            return text;
        }

    }
}
