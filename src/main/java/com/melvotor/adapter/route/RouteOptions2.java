/*
 * Holds the route-option vocabulary used for search and re-route: internal option keys, display
 * labels, numeric codes and option lists. toOptionKey and toLabel convert between labels and keys
 * case-insensitively, and each falls back to the recommendation entry. getTrafficLevel turns a
 * road class and speed into a TrafficLevel, whose getColor supplies a display color. The remaining
 * helpers read shared state: getPositionSource compares a requested position with
 * LocationProvider's current fix, getReRouteOption reads ConfigCache, and the last re-route option
 * is stored and read back through PreferenceManager2 under one preference key.
 */
package com.melvotor.adapter.route;

import android.text.TextUtils;

import com.melvotor.adapter.configs.ConfigCache;
import com.melvotor.adapter.location.LocationInfo;
import com.melvotor.adapter.location.LocationProvider;
import com.melvotor.adapter.log.RouteCodes;
import com.melvotor.utils.GeoCoordinateConverter;
import com.melvotor.utils.PreferenceManager2;

import org.jetbrains.annotations.NotNull;

import java.util.Arrays;
import java.util.List;

public class RouteOptions2 {
    /**
     * Display labels; toOptionKey maps each one to its *_NAME key by exact, case-insensitive
     * equality, so changing a label here changes which input strings are recognised.
     */
    public static final String HIGHWAY_PRIORITY_LABEL = "\uace0\uc18d\ub3c4\ub85c \uc704\uc8fc";
    public static final int CODE_2007 = 2007;
    public static final String SHORT_DISTANCE_LABEL = "\ucd5c\ub2e8\uac70\ub9ac";
    public static final int CODE_2008 = 2008;
    public static final String RECOMMENDATION_LABEL = "\uc5d0\uc5b4 \ucd94\ucc9c";
    public static final int CODE_2009 = 2009;
    public static final String TIME_PRIORITY_LABEL = "\uac00\uc7a5 \ube60\ub984";
    public static final String TRUCK1_LABEL = "\uc2e4\uc2dc\uac04 \ub9cc\ucc28";
    public static final String TRUCK1_FREEROAD_LABEL = "\uc2e4\uc2dc\uac04 \ub9cc\ucc28 \ubb34\ub8cc";
    public static final String TRUCK2_LABEL = "\uc2e4\uc2dc\uac04 \uacf5\ucc28";
    public static final String TRUCK2_FREEROAD_LABEL = "\uc2e4\uc2dc\uac04 \uacf5\ucc28 \ubb34\ub8cc";
    public static final String TRUCK1_NATIONALWAY_LABEL = "\uad6d\ub3c4 \ub9cc\ucc28";
    public static final String TRUCK2_NATIONALWAY_LABEL = "\uad6d\ub3c4 \uacf5\ucc28";
    public static final String TRUCK_EMPTY_LABEL = "\ud2b8\ub7ed \uacf5\ucc28\uc2dc \ucd94\ucc9c \uacbd\ub85c";
    public static final String TRUCK_EMPTY_FREEROAD_LABEL = "\ud2b8\ub7ed \uacf5\ucc28\uc2dc \ubb34\ub8cc \uacbd\ub85c";
    public static final String TRUCK_EMPTY_NATIONALWAY_LABEL = "\ud2b8\ub825 \uacf5\ucc28\uc2dc \uad6d\ub3c4 \uc704\uc8fc \uacbd\ub85c";
    public static final String TRUCK_FULL_LABEL = "\ud2b8\ub7ed \ub9cc\ucc28\uc2dc \ucd94\ucc9c \uacbd\ub85c";
    public static final String TRUCK_FULL_FREEROAD_LABEL = "\ud2b8\ub7ed \ub9cc\ucc28\uc2dc \ubb34\ub8cc \uacbd\ub85c";
    public static final String TRUCK_FULL_NATIONALWAY_LABEL = "\ud2b8\ub7ed \ub9cc\ucc28\uc2dc \uad6d\ub3c4 \uc704\uc8fc \uacbd\ub85c";
    /**
     * real_traffic, real_traffic2, real_traffic2_freeroad and real_traffic_comfortable are not
     * handled by toLabel, which returns the recommendation label for them; the other *_OPTION
     * values equal *_NAME keys and are handled.
     */
    public static final String REAL_TRAFFIC_OPTION = "real_traffic";
    public static final String REAL_TRAFFIC2_OPTION = "real_traffic2";
    public static final String BEGINNER_OPTION = "beginner";
    public static final String REAL_TRAFFIC_FREEROAD_OPTION = "real_traffic_freeroad";
    public static final String REAL_TRAFFIC2_FREEROAD_OPTION = "real_traffic2_freeroad";
    public static final String REAL_TRAFFIC_COMFORTABLE_OPTION = "real_traffic_comfortable";
    public static final String HIGHWAY_PRIORITY_OPTION = "highway_priority";
    public static final String SHORT_DISTANCE_OPTION = "short_distance_priority";
    public static final String MOTORCYCLE_OPTION = "motorcycle";
    /**
     * Numeric ids and codes are plain ints with no link to the neighbouring string constants;
     * OPTION_ID_4_ALIAS and OPTION_ID_4 share the value 4, so a switch over these ids cannot list
     * both as cases.
     */
    public static final int OPTION_ID_0 = 0;
    public static final int OPTION_ID_1 = 1;
    public static final int OPTION_ID_2 = 2;
    public static final int OPTION_ID_3 = 3;
    public static final int OPTION_ID_4_ALIAS = 4;
    public static final int OPTION_ID_4 = 4;
    public static final String BEGINNER_NAME = "beginner";
    public static final int OPTION_ID_5 = 5;
    public static final String MOTORCYCLE_NAME = "motorcycle";
    public static final int OPTION_ID_6 = 6;
    public static final String HIGHWAY_PRIORITY_NAME = "highway_priority";
    public static final int OPTION_ID_7 = 7;
    public static final String REAL_TRAFFIC_FREEROAD_NAME = "real_traffic_freeroad";
    public static final int OPTION_ID_8 = 8;
    public static final String SHORT_DISTANCE_NAME = "short_distance_priority";
    public static final int OPTION_ID_9 = 9;
    public static final String RECOMMENDATION_NAME = "recommendation";
    public static final int OPTION_ID_10 = 10;
    public static final String TIME_PRIORITY_NAME = "time_priority";
    public static final int TRUCK_ID_0 = 0;
    public static final String TRUCK1_NAME = "truck1";
    public static final int TRUCK_ID_1 = 1;
    public static final String TRUCK1_FREEROAD_NAME = "truck1_freeroad";
    public static final int TRUCK_ID_4 = 4;
    public static final String TRUCK2_NAME = "truck2";
    public static final int TRUCK_ID_5 = 5;
    public static final String TRUCK2_FREEROAD_NAME = "truck2_freeroad";
    public static final int TRUCK_ID_6 = 6;
    public static final String TRUCK1_NATIONALWAY_NAME = "truck1_nationalway";
    public static final int CODE_120 = 120;
    public static final String TRUCK2_NATIONALWAY_NAME = "truck2_nationalway";
    public static final int CODE_121 = 121;
    public static final String TRUCK_EMPTY_NAME = "truck_empty";
    public static final int CODE_999 = 999;
    public static final String TRUCK_EMPTY_FREEROAD_NAME = "truck_empty_freeroad";
    public static final int CODE_1000 = 1000;
    public static final String TRUCK_EMPTY_NATIONALWAY_NAME = "truck_empty_nationalway";
    public static final int CODE_2000 = 2000;
    public static final String TRUCK_FULL_NAME = "truck_full";
    public static final int CODE_2001 = 2001;
    public static final String TRUCK_FULL_FREEROAD_NAME = "truck_full_freeroad";
    public static final int CODE_2002 = 2002;
    public static final String TRUCK_FULL_NATIONALWAY_NAME = "truck_full_nationalway";
    public static final int CODE_2003 = 2003;
    public static final String FREE_ROAD_LABEL = "\ubb34\ub8cc\ub3c4\ub85c";
    public static final int CODE_2004 = 2004;
    public static final String BIG_ROAD_LABEL = "\ud070\uae38 \uc704\uc8fc";
    public static final int CODE_2005 = 2005;
    public static final String MOTORCYCLE_LABEL = "\uc774\ub95c\ucc28 \ub3c4\ub85c";
    public static final int CODE_2006 = 2006;
    /**
     * BASIC_OPTIONS holds six keys, and EXTENDED_OPTIONS is the same six in the same order plus
     * motorcycle. Both come from Arrays.asList, so they are fixed-size: add or remove throws
     * UnsupportedOperationException, while set writes through.
     */
    public static final List<String> BASIC_OPTIONS = Arrays.asList(new String[]{"recommendation", "time_priority", "real_traffic_freeroad", "beginner", "highway_priority", "short_distance_priority"});
    public static final List<String> EXTENDED_OPTIONS = Arrays.asList(new String[]{"recommendation", "time_priority", "real_traffic_freeroad", "beginner", "highway_priority", "short_distance_priority", "motorcycle"});
    /**
     * Index-aligned with EXTENDED_OPTIONS: entry i is what toLabel returns for key i of that list.
     * For example, index 3 pairs beginner with BIG_ROAD_LABEL. Keep both in the same order when
     * editing.
     */
    public static final String[] OPTION_LABELS = {"\uc5d0\uc5b4 \ucd94\ucc9c", "\uac00\uc7a5 \ube60\ub984", "\ubb34\ub8cc\ub3c4\ub85c", BIG_ROAD_LABEL, HIGHWAY_PRIORITY_LABEL, SHORT_DISTANCE_LABEL, MOTORCYCLE_LABEL};

    /**
     * Bands produced by getTrafficLevel; index follows declaration order from 0 to 3 and is public
     * and non-final. TRAFFIC_POORREC is what getTrafficLevel returns when the road class or speed
     * gives no usable reading.
     */
    public enum TrafficLevel {
        TRAFFIC_POORREC(0),
        TRAFFIC_LIGHT(1),
        TRAFFIC_HOLDUP(2),
        TRAFFIC_GRIDLOCK(3);

        public int index;

        private TrafficLevel(int index) {
            this.index = index;
        }

        // ARGB color shown for each traffic level
        public int getColor() {
            // TRAFFIC_POORREC takes the default branch, and so would any constant added later
            // without a case of its own.
            switch (this) {
                case TRAFFIC_LIGHT:
                    return -12865463;
                case TRAFFIC_HOLDUP:
                    return -22196;
                case TRAFFIC_GRIDLOCK:
                    return -46246;
                default:
                    return -6579301;
            }
        }
    }

    /**
     * Null, empty or unrecognised labels all yield recommendation. Example: BIG_ROAD_LABEL returns
     * beginner rather than a key named after the label.
     */
    public static String toOptionKey(String label) {
        if (TextUtils.isEmpty(label)) {
            return "recommendation";
        }
        if (label.equalsIgnoreCase(RECOMMENDATION_LABEL)) {
            return "recommendation";
        }
        if (label.equalsIgnoreCase(TIME_PRIORITY_LABEL)) {
            return "time_priority";
        }
        // FREE_ROAD_LABEL maps to real_traffic_freeroad; no label maps to the real_traffic,
        // real_traffic2 or comfortable keys.
        if (label.equalsIgnoreCase(FREE_ROAD_LABEL)) {
            return REAL_TRAFFIC_FREEROAD_NAME;
        }
        if (label.equalsIgnoreCase(HIGHWAY_PRIORITY_LABEL)) {
            return HIGHWAY_PRIORITY_NAME;
        }
        if (label.equalsIgnoreCase(SHORT_DISTANCE_LABEL)) {
            return SHORT_DISTANCE_NAME;
        }
        if (label.equalsIgnoreCase(MOTORCYCLE_LABEL)) {
            return MOTORCYCLE_NAME;
        }
        if (label.equalsIgnoreCase(BIG_ROAD_LABEL)) {
            return "beginner";
        }
        if (label.equalsIgnoreCase(TRUCK1_LABEL)) {
            return TRUCK1_NAME;
        }
        if (label.equalsIgnoreCase(TRUCK1_FREEROAD_LABEL)) {
            return TRUCK1_FREEROAD_NAME;
        }
        if (label.equalsIgnoreCase(TRUCK2_LABEL)) {
            return TRUCK2_NAME;
        }
        if (label.equalsIgnoreCase(TRUCK2_FREEROAD_LABEL)) {
            return TRUCK2_FREEROAD_NAME;
        }
        if (label.equalsIgnoreCase(TRUCK1_NATIONALWAY_LABEL)) {
            return TRUCK1_NATIONALWAY_NAME;
        }
        if (label.equalsIgnoreCase(TRUCK2_NATIONALWAY_LABEL)) {
            return TRUCK2_NATIONALWAY_NAME;
        }
        if (label.equalsIgnoreCase(TRUCK_EMPTY_LABEL)) {
            return TRUCK_EMPTY_NAME;
        }
        if (label.equalsIgnoreCase(TRUCK_EMPTY_FREEROAD_LABEL)) {
            return TRUCK_EMPTY_FREEROAD_NAME;
        }
        if (label.equalsIgnoreCase(TRUCK_EMPTY_NATIONALWAY_LABEL)) {
            return TRUCK_EMPTY_NATIONALWAY_NAME;
        }
        if (label.equalsIgnoreCase(TRUCK_FULL_LABEL)) {
            return TRUCK_FULL_NAME;
        }
        if (label.equalsIgnoreCase(TRUCK_FULL_FREEROAD_LABEL)) {
            return TRUCK_FULL_FREEROAD_NAME;
        }
        if (label.equalsIgnoreCase(TRUCK_FULL_NATIONALWAY_LABEL)) {
            return TRUCK_FULL_NATIONALWAY_NAME;
        }
        return "recommendation";
    }

    // Speed thresholds for congestion depend on the road class; 0 and 255 mean no data
    @NotNull
    public static TrafficLevel getTrafficLevel(int roadClass, int speed) {
        TrafficLevel level = TrafficLevel.TRAFFIC_POORREC;
        // For each class, the lower bound of each lighter band is inclusive. Class 1 splits at 40
        // and 80, classes 2, 3 and 6 at 30 and 50, and classes 4 and 5 at 15 and 25. Example:
        // class 2 at speed 45 fails speed < 30 and meets 30 <= 45 < 50, so the result is
        // TRAFFIC_HOLDUP.
        switch (roadClass) {
            case 1:
                // Negative speeds also fail this test, so they stay TRAFFIC_POORREC like 0 and
                // 255.
                if (speed > 0 && speed != 255) {
                    if (speed < 40) {
                        level = TrafficLevel.TRAFFIC_GRIDLOCK;
                        break;
                    }
                    if (speed >= 40 && speed < 80) {
                        level = TrafficLevel.TRAFFIC_HOLDUP;
                        break;
                    }
                    // Always true here because both lower bands were ruled out. Any speed from 80
                    // up, including 254 and values above 255, is TRAFFIC_LIGHT.
                    if (speed >= 80) {
                        level = TrafficLevel.TRAFFIC_LIGHT;
                    }
                }
                break;
            case 2:
            case 3:
            case 6:
                if (speed > 0 && speed != 255) {
                    if (speed < 30) {
                        level = TrafficLevel.TRAFFIC_GRIDLOCK;
                        break;
                    }
                    if (speed >= 30 && speed < 50) {
                        level = TrafficLevel.TRAFFIC_HOLDUP;
                        break;
                    }
                    if (speed >= 50) {
                        level = TrafficLevel.TRAFFIC_LIGHT;
                    }
                }
                break;
            case 4:
            case 5:
                if (speed > 0 && speed != 255) {
                    if (speed < 15) {
                        level = TrafficLevel.TRAFFIC_GRIDLOCK;
                        break;
                    }
                    if (speed >= 15 && speed < 25) {
                        level = TrafficLevel.TRAFFIC_HOLDUP;
                        break;
                    }
                    if (speed >= 25) {
                        level = TrafficLevel.TRAFFIC_LIGHT;
                    }
                }
                break;
            // Any other road class, such as 0 or 7, returns TRAFFIC_POORREC whatever the speed.
            default:
                break;
        }
        return level;
    }

    /**
     * Works as the inverse of toOptionKey: for each key it recognises, passing the returned label
     * to toOptionKey gives the same key back. Null, empty or unknown keys, including the
     * real_traffic variants, return the recommendation label, so a round trip from an unknown key
     * ends at recommendation.
     */
    public static String toLabel(String key) {
        if (TextUtils.isEmpty(key)) {
            return "\uc5d0\uc5b4 \ucd94\ucc9c";
        }
        if (key.equalsIgnoreCase("recommendation")) {
            return "\uc5d0\uc5b4 \ucd94\ucc9c";
        }
        if (key.equalsIgnoreCase(TIME_PRIORITY_NAME)) {
            return "\uac00\uc7a5 \ube60\ub984";
        }
        if (key.equalsIgnoreCase(REAL_TRAFFIC_FREEROAD_NAME)) {
            return "\ubb34\ub8cc\ub3c4\ub85c";
        }
        if (key.equalsIgnoreCase(HIGHWAY_PRIORITY_NAME)) {
            return "\uace0\uc18d\ub3c4\ub85c \uc704\uc8fc";
        }
        if (key.equalsIgnoreCase(SHORT_DISTANCE_NAME)) {
            return "\ucd5c\ub2e8\uac70\ub9ac";
        }
        if (key.equalsIgnoreCase(MOTORCYCLE_NAME)) {
            return "\uc774\ub95c\ucc28 \ub3c4\ub85c";
        }
        if (key.equalsIgnoreCase("beginner")) {
            return "\ud070\uae38 \uc704\uc8fc";
        }
        if (key.equalsIgnoreCase(TRUCK1_NAME)) {
            return "\uc2e4\uc2dc\uac04 \ub9cc\ucc28";
        }
        if (key.equalsIgnoreCase(TRUCK1_FREEROAD_NAME)) {
            return "\uc2e4\uc2dc\uac04 \ub9cc\ucc28 \ubb34\ub8cc";
        }
        if (key.equalsIgnoreCase(TRUCK2_NAME)) {
            return "\uc2e4\uc2dc\uac04 \uacf5\ucc28";
        }
        if (key.equalsIgnoreCase(TRUCK2_FREEROAD_NAME)) {
            return "\uc2e4\uc2dc\uac04 \uacf5\ucc28 \ubb34\ub8cc";
        }
        if (key.equalsIgnoreCase(TRUCK1_NATIONALWAY_NAME)) {
            return "\uad6d\ub3c4 \ub9cc\ucc28";
        }
        if (key.equalsIgnoreCase(TRUCK2_NATIONALWAY_NAME)) {
            return "\uad6d\ub3c4 \uacf5\ucc28";
        }
        if (key.equalsIgnoreCase(TRUCK_EMPTY_NAME)) {
            return "\ud2b8\ub7ed \uacf5\ucc28\uc2dc \ucd94\ucc9c \uacbd\ub85c";
        }
        if (key.equalsIgnoreCase(TRUCK_EMPTY_FREEROAD_NAME)) {
            return "\ud2b8\ub7ed \uacf5\ucc28\uc2dc \ubb34\ub8cc \uacbd\ub85c";
        }
        if (key.equalsIgnoreCase(TRUCK_EMPTY_NATIONALWAY_NAME)) {
            return "\ud2b8\ub825 \uacf5\ucc28\uc2dc \uad6d\ub3c4 \uc704\uc8fc \uacbd\ub85c";
        }
        if (key.equalsIgnoreCase(TRUCK_FULL_NAME)) {
            return "\ud2b8\ub7ed \ub9cc\ucc28\uc2dc \ucd94\ucc9c \uacbd\ub85c";
        }
        if (key.equalsIgnoreCase(TRUCK_FULL_FREEROAD_NAME)) {
            return "\ud2b8\ub7ed \ub9cc\ucc28\uc2dc \ubb34\ub8cc \uacbd\ub85c";
        }
        if (key.equalsIgnoreCase(TRUCK_FULL_NATIONALWAY_NAME)) {
            return "\ud2b8\ub7ed \ub9cc\ucc28\uc2dc \uad6d\ub3c4 \uc704\uc8fc \uacbd\ub85c";
        }
        return "\uc5d0\uc5b4 \ucd94\ucc9c";
    }

    /**
     * Returns the empty string literal, the same value that getEmptyParam returns.
     */
    public static String getEmptyValue() {
        return "";
    }

    // "OTHER" when the given position lies more than 20 m from the current location
    public static String getPositionSource(RouteLocationParam position) {
        if (position == null) {
            return "GPS";
        }
        // Precondition: LocationProvider must return a location here, since its x and y are read
        // directly. The lookup runs before the position strings are parsed, even when parsing
        // later fails.
        LocationInfo location = LocationProvider.getInstance().getLocation(2);
        int currentX = location.x;
        int currentY = location.y;
        int targetX;
        int targetY;
        // lonx and laty must parse as ints and are treated as the same coordinate system as
        // LocationInfo x and y. A null, empty or non-numeric value throws NumberFormatException
        // and falls back to GPS.
        try {
            targetX = Integer.parseInt(position.lonx);
            targetY = Integer.parseInt(position.laty);
        } catch (NumberFormatException e) {
            return "GPS";
        }
        // The distance is converted from kilometres to metres. A target 0.025 km away (25 m) gives
        // OTHER, while exactly 20 m still gives GPS because the test is strictly greater.
        if (GeoCoordinateConverter.greatCircleDistanceKm(currentX, currentY, targetX, targetY) * 1000.0 > 20.0) {
            return "OTHER";
        }
        return "GPS";
    }

    /**
     * Looks up a SearchSource by the configured name, falling back to UNDEF's name when unset. The
     * stored value must be a String or the cast throws.
     */
    public static int getConfiguredOptionCode() {
        return RouteCodes.SearchSource
                .fromName((String) ConfigCache.getInstance()
                .get(245, RouteCodes.SearchSource.UNDEF.name())).getNum();
    }

    public static String getEmptyParam() {
        return "";
    }

    /**
     * Checks run in order. If config key 310 is true, the result is AI. Otherwise config key 114,
     * default 3, selects the type: 3 or 5 gives NORM, 6 gives CHOPT, 8 gives PROUTE, 2 and 10 give
     * SMRT, and anything else gives UNDEF. An unset key 114 therefore yields NORM.
     */
    public static String getReRouteOption() {
        if ((Boolean) ConfigCache.getInstance().get(310, Boolean.FALSE)) {
            return RouteCodes.RouteType.AI.name();
        }
        String option = RouteCodes.RouteType.UNDEF.name();
        int routeOption = (Integer) ConfigCache.getInstance().get(114, 3);
        // Value 2 skips every inner check and reaches the SMRT assignment below, the same as 10.
        if (routeOption != 2) {
            if (routeOption == 3) {
                return RouteCodes.RouteType.NORM.name();
            }
            if (routeOption == 5) {
                return RouteCodes.RouteType.NORM.name();
            }
            if (routeOption == 6) {
                return RouteCodes.RouteType.CHOPT.name();
            }
            if (routeOption == 8) {
                return RouteCodes.RouteType.PROUTE.name();
            }
            if (routeOption != 10) {
                return option;
            }
        }
        option = RouteCodes.RouteType.SMRT.name();
        return option;
    }

    /**
     * Reads the value written by setLastReRouteOption; before any write it returns recommendation,
     * the same key toOptionKey falls back to.
     */
    public static String getLastReRouteOption() {
        return PreferenceManager2.getInstance().getString("keyLastReRouteOpt", "recommendation");
    }

    /**
     * Stores the value as given, without checking that it is a known option key.
     */
    public static void setLastReRouteOption(String value) {
        PreferenceManager2.getInstance().putString("keyLastReRouteOpt", value);
    }
}
