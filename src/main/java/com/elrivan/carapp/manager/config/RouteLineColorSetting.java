/*
 * Integer setting for the route line color, stored under a fixed key as the chosen option's
 * airValue. IntSetting handles reading and writing; this class supplies the key, title, TRAFFIC
 * default and option list. The nested RouteLineColor enum pairs each choice with its stored number
 * and label.
 */
package com.elrivan.carapp.manager.config;

import java.util.List;

import kotlin.collections.ArraysKt;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public final class RouteLineColorSetting extends IntSetting<RouteLineColorSetting.RouteLineColor> {
    @NotNull
    public final String key = "keySelectedRouteLineColorAuto";
    /**
     * TRAFFIC, so when nothing is stored the read falls back to 0.
     */
    @NotNull
    public final RouteLineColor defaultValue = RouteLineColor.TRAFFIC;

    public RouteLineColorSetting() {
        // Calls IntSetting(int), whose argument is ignored.
        super(0);
    }

    @NotNull
    @Override
    public String getKey() {
        return key;
    }

    @Override
    public RouteLineColor getDefaultItem() {
        return defaultValue;
    }

    @NotNull
    @Override
    public String getTitle() {
        return "주행선 색상";
    }

    @NotNull
    @Override
    public List<RouteLineColor> getItems() {
        // A new list from values() on each call, in declaration order from TRAFFIC to BLUE.
        return ArraysKt.toList(RouteLineColor.values());
    }

    @NotNull
    public RouteLineColor getDefaultOption() {
        return defaultValue;
    }

    /**
     * Stored numbers run 0 to 5 in declaration order, so airValue equals ordinal here. TRAFFIC at
     * 0 is labeled for real-time traffic information rather than a fixed color.
     */
    public enum RouteLineColor implements SettingOption<Integer> {
        TRAFFIC(0, "실시간 교통 정보"),
        RED(1, "빨간색"),
        ORANGE(2, "주황색"),
        YELLOW(3, "노란색"),
        GREEN(4, "초록색"),
        BLUE(5, "파란색");

        private static final EnumEntries<RouteLineColor> $ENTRIES = EnumEntriesKt.enumEntries(values());

        @NotNull
        private final String textRaw;
        private final int airValueRaw;

        @NotNull
        private final String text;
        private final int airValue;

        RouteLineColor(int airValue, String text) {
            this.airValueRaw = airValue;
            this.textRaw = text;

            this.text = text;
            this.airValue = airValue;
        }

        @NotNull
        public static EnumEntries<RouteLineColor> getEntries() {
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
