/*
 * Integer setting for the map view mode, stored under a fixed key as the chosen mode's airValue.
 * IntSetting reads and writes the number; this class supplies the key, title, VIEWMODE_3D default
 * and option list. The nested ViewMode enum pairs each mode with its stored number and label.
 */
package com.elrivan.carapp.manager.config;

import java.util.List;

import kotlin.collections.ArraysKt;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public final class ViewModeSetting extends IntSetting<ViewModeSetting.ViewMode> {
    @NotNull
    public final String key = "keyViewModeAuto";
    /**
     * VIEWMODE_3D, so when nothing is stored the read falls back to 0.
     */
    @NotNull
    public final ViewMode defaultValue = ViewMode.VIEWMODE_3D;

    public ViewModeSetting() {
        // Calls IntSetting(int), whose argument is ignored.
        super(0);
    }

    @NotNull
    @Override
    public String getKey() {
        return key;
    }

    @Override
    public ViewMode getDefaultItem() {
        return defaultValue;
    }

    @NotNull
    @Override
    public String getTitle() {
        return "뷰 모드";
    }

    @NotNull
    @Override
    public List<ViewMode> getItems() {
        // A new list from values() on each call, ordered 3D, rotating 2D, fixed 2D.
        return ArraysKt.toList(ViewMode.values());
    }

    @NotNull
    public ViewMode getDefaultOption() {
        return defaultValue;
    }

    /**
     * Stored numbers 0 to 2 follow declaration order: 3D stores 0, rotating 2D stores 1 and fixed
     * 2D stores 2.
     */
    public enum ViewMode implements SettingOption<Integer> {
        VIEWMODE_3D(0, "3D 뷰"),
        VIEWMODE_2D(1, "2D 회전뷰"),
        VIEWMODE_2DFIX(2, "2D 고정뷰");

        private static final EnumEntries<ViewMode> $ENTRIES = EnumEntriesKt.enumEntries(values());

        @NotNull
        private final String textRaw;
        private final int airValueRaw;

        @NotNull
        private final String text;
        private final int airValue;

        ViewMode(int airValue, String text) {
            this.airValueRaw = airValue;
            this.textRaw = text;

            this.text = text;
            this.airValue = airValue;
        }

        @NotNull
        public static EnumEntries<ViewMode> getEntries() {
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
