/*
 * Copies navigation display and guidance preferences into ConfigCache under the 2xx keys. Each
 * entry's int value is either stored as it is or turned into a boolean, so readers of the cache
 * get typed values without touching the preference store. refresh simply runs the same copy again.
 */
package com.melvotor.adapter.configs;

import com.pritabex.melvotor.PathUtils;
import com.pritabex.melvotor.PrefKeys;

public class ConfigLoader {
    /**
     * Created lazily with no locking.
     */
    public static ConfigLoader instance;

    public ConfigLoader() {

    }

    public static ConfigLoader getInstance() {
        if (instance == null) {
            instance = new ConfigLoader();
        }
        return instance;
    }

    public void syncFromSettings() {
        // Most flags are true only when the stored value is exactly 1, so a value of 2 or -1 reads
        // as false.
        boolean changeMapLevelAuto = PathUtils.getEntry(PrefKeys.PreferenceKey.CHANGE_MAP_LEVEL_AUTO.getValue()).value == 1;
        boolean trafficProgressBarShow = PathUtils.getEntry(PrefKeys.PreferenceKey.TRAFFIC_PROGRESS_BAR_SHOW.getValue()).value == 1;
        int carIconType = PathUtils.getEntry(PrefKeys.PreferenceKey.CAR_ICON_TYPE.getValue()).value;
        // This flag is inverted against the others: a stored 0 becomes true and a 1 becomes false.
        boolean timeTypeOfDestination = PathUtils.getEntry(PrefKeys.PreferenceKey.TIME_TYPE_OF_DESTINATION.getValue()).value == 0;
        int carType = PathUtils.getEntry(PrefKeys.PreferenceKey.CAR_TYPE.getValue()).value;
        boolean isAutoSmartReroute = PathUtils.getEntry(PrefKeys.PreferenceKey.IS_AUTO_SMART_RE_ROUTE.getValue()).value == 1;
        boolean guideArrivalOfDestination = PathUtils.getEntry(PrefKeys.PreferenceKey.GUIDE_ARRIVAL_OF_DESTINATION.getValue()).value == 1;
        int safeGuidePictureType = PathUtils.getEntry(PrefKeys.PreferenceKey.SAFE_GUIDE_PICTURE_TYPE.getValue()).value;
        boolean safeGuideSound = PathUtils.getEntry(PrefKeys.PreferenceKey.SAFE_GUIDE_SOUND.getValue()).value == 1;
        boolean DangerAreaSound = PathUtils.getEntry(PrefKeys.PreferenceKey.DANGER_AREA_SOUND.getValue()).value == 1;
        int warningOfSeatbelt = PathUtils.getEntry(PrefKeys.PreferenceKey.WARNING_OF_SEATBELT.getValue()).value;
        int zoomTypeOfMap = PathUtils.getEntry(PrefKeys.PreferenceKey.ZOOM_TYPE_OF_MAP.getValue()).value;
        int numberOfGetOn = PathUtils.getEntry(PrefKeys.PreferenceKey.NUMBER_OF_GET_ON.getValue()).value;
        // If clearAll ran earlier, getInstance returns a new empty cache here, and this copy fills
        // it again.
        ConfigCache cache = ConfigCache.getInstance();
        cache.put(ConfigKeys.CONFIG_KEY_200, changeMapLevelAuto);
        cache.put(ConfigKeys.CONFIG_KEY_201, trafficProgressBarShow);
        cache.put(ConfigKeys.CONFIG_KEY_202, timeTypeOfDestination);
        cache.put(ConfigKeys.CONFIG_KEY_203, carType);
        cache.put(ConfigKeys.CONFIG_KEY_204, carIconType);
        cache.put(ConfigKeys.CONFIG_KEY_205, !isAutoSmartReroute); //reroute는 상태값이 반대
        cache.put(ConfigKeys.CONFIG_KEY_206, guideArrivalOfDestination);
        cache.put(ConfigKeys.CONFIG_KEY_207, safeGuideSound);
        // Key 208 receives the same changeMapLevelAuto value as key 200.
        cache.put(ConfigKeys.CONFIG_KEY_208, changeMapLevelAuto);
        cache.put(ConfigKeys.CONFIG_KEY_209, DangerAreaSound);
        cache.put(ConfigKeys.CONFIG_KEY_210, zoomTypeOfMap);
        cache.put(ConfigKeys.CONFIG_KEY_213, numberOfGetOn);
    }

    /**
     * Each put replaces the current value of a key that is already present, so calling this after
     * a preference change overwrites old values without adding entries.
     */
    public void refresh() {
        syncFromSettings();
    }
}
