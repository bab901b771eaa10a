package com.skplanet.skpad.benefit.core.io;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

/**
 * DataStore on the app's shared preferences: each value is kept as its JSON text. A value that no
 * longer parses as the asked type reads as null.
 */
public class PreferenceStore implements DataStore {

    private final SharedPreferences preferences;
    private final Gson gson = new Gson();

    public PreferenceStore(@NonNull Context context, @NonNull String name) {
        this.preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    @Nullable
    @Override
    public <T> T get(@NonNull String key, @NonNull Class<T> type) {
        String json = preferences.getString(key, null);
        if (json == null) {
            return null;
        }
        try {
            return gson.fromJson(json, type);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    @Override
    public void set(@NonNull String key, @Nullable Object value) {
        if (value == null) {
            preferences.edit().remove(key).apply();
        } else {
            preferences.edit().putString(key, gson.toJson(value)).apply();
        }
    }
}
