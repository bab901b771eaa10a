/*
 * Keeps configuration values in a shared map from int key to a ChangeTracker that wraps the
 * current value. put updates an existing tracker in place or adds a new one, and get returns the
 * tracker's current value or the caller's default. clearAll empties the map and drops the shared
 * instance, so the next getInstance builds a fresh cache.
 */
package com.melvotor.adapter.configs;

import com.melvotor.adapter.configs.data.ChangeTracker;

import java.util.concurrent.ConcurrentHashMap;

public class ConfigCache<T> {

    public static ConfigCache instance;
    public ConcurrentHashMap<Integer, ChangeTracker> entries = null;

    public ConfigCache() {
        entries = new ConcurrentHashMap<>();
    }

    public static ConfigCache getInstance() {
        if (instance == null) {
            instance = new ConfigCache();
        }
        return instance;
    }

    public void clearAll() {
        if (entries == null) {
            return;
        }

        // A reference to the old cache kept after clearAll sees null entries: get then returns
        // defaults, and put and remove do nothing.
        entries.clear();
        entries = null;
        instance = null;
    }

    public T get(int key, T defaultType) {
        if (entries == null) {
            return defaultType;
        }

        ChangeTracker value = entries.get(key);

        if (value != null) {
            return (T) value.getCurrent();
        } else {
            return defaultType;
        }
    }

    public void remove(int key) {
        if (entries == null) {
            return;
        }

        if (entries.containsKey(key)) {
            entries.remove(key);
        }
    }

    public void put(int key, T value) {
        if (entries == null) {
            return;
        }

        if (entries.containsKey(key)) {
            // set the current data
            entries.get(key).setCurrent(value);
        } else {
            ChangeTracker<T> changeTracker = new ChangeTracker<T>(value);
            entries.put(key, changeTracker);
        }
    }
}
