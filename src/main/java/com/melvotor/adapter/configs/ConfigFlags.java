/*
 * Reads and sets boolean switches stored in ConfigCache; each reader returns false when its key
 * has no entry, except the key 318 check.
 */
package com.melvotor.adapter.configs;

import android.content.Context;

import com.melvotor.adapter.driving.DrivingRC;

public class ConfigFlags {
    public static void setConfigKey322() {
        ConfigCache cache = ConfigCache.getInstance();
        cache.put(ConfigKeys.CONFIG_KEY_322, true);
    }

    public static boolean isConfigKey322() {
        // The (boolean) cast unboxes the cached value, so a non-Boolean stored under the same key
        // throws ClassCastException here.
        return (boolean) ConfigCache.getInstance().get(ConfigKeys.CONFIG_KEY_322, false);
    }

    public static boolean isConfigKey330() {
        return (boolean) ConfigCache.getInstance().get(ConfigKeys.CONFIG_KEY_330, false);
    }

    public static boolean isConfigKey10() {
        return (boolean) ConfigCache.getInstance().get(ConfigKeys.CONFIG_KEY_10, false);
    }

    public static boolean isConfigKey132() {
        return (boolean) ConfigCache.getInstance().get(ConfigKeys.CONFIG_KEY_132, false);
    }

    public static boolean isConfigKey321() {
        return (boolean) ConfigCache.getInstance().get(ConfigKeys.CONFIG_KEY_321, false);
    }

    public static boolean isConfigKey318AndNotEmpty(Context context) {
        // Key 318 defaults to true and also needs a non-empty friend route list: with no entry and
        // two route items the result is true, and with an empty list it is false whatever is
        // cached.
        boolean ret = (boolean) ConfigCache.getInstance().get(ConfigKeys.CONFIG_KEY_318, true);
        boolean isEmpty = DrivingRC.getInstance().getFriendRouteItems(context).isEmpty();

        return ret && !isEmpty;
    }

    public static boolean isConfigKey117() {
        return (boolean) ConfigCache.getInstance().get(ConfigKeys.CONFIG_KEY_117, false);
    }

    public static boolean isConfigKey227() {
        return (boolean) ConfigCache.getInstance().get(ConfigKeys.CONFIG_KEY_227, false);
    }
}
