/*
 * Integer setting that selects the map style, stored under a fixed key as the chosen style's
 * airValue. IntSetting reads and writes that number; this class supplies the key, title, NORMAL
 * default and option list. The nested MapStyle enum pairs each style with its stored number and
 * label.
 */
package com.elrivan.carapp.manager.config;

import java.util.List;

import kotlin.collections.ArraysKt;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public final class MapStyleSetting extends IntSetting<MapStyleSetting.MapStyle> {
    @NotNull
    public final String key = "KEY_USING_SPECIAL_MAP_THEME_AUTO";
    @NotNull
    public final MapStyle defaultValue = MapStyle.NORMAL;

    public MapStyleSetting() {
        // Calls IntSetting(int), whose argument is ignored.
        super(0);
    }

    @NotNull
    @Override
    public String getKey() {
        return key;
    }

    @Override
    public MapStyle getDefaultItem() {
        return defaultValue;
    }

    @NotNull
    @Override
    public String getTitle() {
        return "지도 스타일";
    }

    @NotNull
    @Override
    public List<MapStyle> getItems() {
        // A new list from values() in the order NORMAL, CARTOON, NATURE, EXTREME, not sorted by
        // stored number.
        return ArraysKt.toList(MapStyle.values());
    }

    @NotNull
    public MapStyle getDefaultOption() {
        return defaultValue;
    }

    /**
     * Stored numbers do not follow declaration order: EXTREME stores 1 and CARTOON stores 2, so a
     * stored 1 means EXTREME even though it is declared last.
     */
    public enum MapStyle implements SettingOption<Integer> {
        NORMAL(0, "기본지도"),
        CARTOON(2, "카툰지도"),
        NATURE(3, "네이처지도"),
        EXTREME(1, "익스트림에어3D지도");

        private static final EnumEntries<MapStyle> $ENTRIES = EnumEntriesKt.enumEntries(values());

        @NotNull
        private final String textRaw;
        private final int airValueRaw;

        @NotNull
        private final String text;
        private final int airValue;

        MapStyle(int airValue, String text) {
            this.airValueRaw = airValue;
            this.textRaw = text;

            this.text = text;
            this.airValue = airValue;
        }

        @NotNull
        public static EnumEntries<MapStyle> getEntries() {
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
