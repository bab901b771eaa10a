package com.melvotor.activities.setting;

/**
 * Guidance and car tables under the names the guidance screen, PreferenceManager2 and
 * DrivingMessageHandler use. Each is the SettingConstants table of the same content.
 */
public class GuideConfig {
    /** Route line colours: index 0 the live-traffic default, 1..6 the chosen colours. */
    public static final int[] ROUTE_COLORS = SettingConstants.TRAFFIC_COLOR_RES;
    public static final String[] voiceTypeNames = SettingConstants.ALERT_SOUND_OPTIONS;
    public static final String[] soundEffectNames = SettingConstants.EFFECT_SOUND_OPTIONS;
    public static final int[] SAFE_INFO_CODES = SettingConstants.ALERT_CODES;
    public static final String DEFAULT_SAFE_INFO = SettingConstants.ALERT_CODES_TEXT;
    public static final String[] OIL_BRAND_NAMES = SettingConstants.OIL_BRAND_NAMES;
    public static final String[] EV_CHARGER_TYPE_NAMES = SettingConstants.EV_CHARGER_NAMES;
    /** Server car-type code (as index) to the stored car type. */
    public static final int[] CAR_TYPE_VALUES = SettingConstants.CAR_CLASS_INDEX_ORDER;
    /** Stored car type (as index) to the server car-type code. */
    public static final String[] CAR_TYPE_CODES = SettingConstants.CODE_STRINGS;
}
