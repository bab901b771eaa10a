/*
 * Keeps in-memory settings in a ConcurrentHashMap keyed by the int ids of CoreConfigDef, with each
 * value wrapped in a CoreConfig. One instance is created lazily without locking. ClearConfig
 * empties the map and drops both the map and the instance, so the next GetInstance starts empty.
 */
package com.melvotor.adapter.configs;

import com.melvotor.adapter.configs.data.CoreConfig;

import java.util.concurrent.ConcurrentHashMap;

public class CoreConfigAdapter<T> {
    private static CoreConfigAdapter instance = null;
    private ConcurrentHashMap<Integer, CoreConfig> configs = null;

    private CoreConfigAdapter() {
        if (configs == null) {
            configs = new ConcurrentHashMap<>();
        }
    }

    public static CoreConfigAdapter GetInstance() {
        if (instance == null) {
            instance = new CoreConfigAdapter();
        }
        return instance;
    }

    public void Set(int id, T value) {
        if (configs == null) {
            return;
        }

        if (configs.containsKey(id)) {
            // An existing entry is updated in place rather than replaced with a new CoreConfig.
            configs.get(id).Set(value);
        } else {
            CoreConfig config = new CoreConfig(value);
            configs.put(id, config);
        }
    }

    public T Get(int id, T def) {
        if (configs == null) {
            return def;
        }

        CoreConfig config = configs.get(id);
        if (config != null) {
            // The cast is unchecked, so a wrong stored type surfaces only at the caller's own
            // cast, such as (Boolean).
            return (T) config.GetValue();
        }

        return def;
    }

    public void Remove(int id) {
        if (configs == null) {
            return;
        }

        if (configs.containsKey(id)) {
            configs.remove(id);
        }
    }

    public void ClearConfig() {
        if (configs == null) {
            return;
        }

        configs.clear();
        // An adapter reference still held after this point makes Set and Remove do nothing and Get
        // return the default.
        configs = null;
        instance = null;
    }
}
