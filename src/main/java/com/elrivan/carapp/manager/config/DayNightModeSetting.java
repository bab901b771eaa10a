/*
 * Integer setting that chooses how day/night display mode is picked, stored under a fixed key as
 * the chosen option's airValue. IntSetting does the reading and writing; this class supplies the
 * key, title, SENSOR default and option list. The nested DayNightMode enum pairs each mode with
 * its stored number and label.
 */
package com.elrivan.carapp.manager.config;

import java.util.List;

import kotlin.collections.ArraysKt;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public final class DayNightModeSetting extends IntSetting<DayNightModeSetting.DayNightMode> {
    @NotNull
    public final String key = "keyNightModeAuto";

    /**
     * Default option; its airValue 3 is the fallback IntSetting passes when reading the key.
     */
    @NotNull
    public final DayNightMode defaultValue = DayNightMode.SENSOR;

    public DayNightModeSetting() {
        // Calls IntSetting(int), whose argument is ignored.
        super(0);
    }

    @NotNull
    @Override
    public String getKey() {
        return key;
    }

    @NotNull
    @Override
    public String getTitle() {
        return "주/야간모드";
    }

    @Override
    public DayNightMode getDefaultItem() {
        return defaultValue;
    }

    @NotNull
    @Override
    public List<DayNightMode> getItems() {
        // A new list from values() on each call, in declaration order, so SENSOR comes first even
        // though it stores 3.
        return ArraysKt.toList(DayNightMode.values());
    }

    @NotNull
    public DayNightMode getDefaultOption() {
        return defaultValue;
    }

    /**
     * Ordinal and stored value differ for every constant, so a stored number must be mapped back
     * through airValue: ordinal 1 is AUTO, but a stored 1 means DAY.
     */
    public enum DayNightMode implements SettingOption<Integer> {
        SENSOR(3, "차량 화면 스타일 연동"),

        AUTO(0, "자동변경"),

        DAY(1, "주간모드"),

        NIGHT(2, "야간모드");

        private static final EnumEntries<DayNightMode> $ENTRIES = EnumEntriesKt.enumEntries(values());

        private final int airValueRaw;
        @NotNull
        private final String textRaw;

        private final int airValue;
        @NotNull
        private final String text;

        DayNightMode(int airValue, String text) {
            this.airValueRaw = airValue;
            this.textRaw = text;

            this.airValue = airValue;
            this.text = text;
        }

        @NotNull
        public static EnumEntries<DayNightMode> getEntries() {
            return $ENTRIES;
        }

        @Override
        public @NotNull Integer getAirValue() {
            return airValue;
        }

        @Override
        public @NotNull String getText() {
            return text;
        }

    }
}
