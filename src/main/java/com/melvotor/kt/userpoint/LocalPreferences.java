/*
 * Wraps the context's default SharedPreferences with one Editor made in the constructor and reused
 * by every write. The plain put methods only stage a change; it reaches storage when commit,
 * clearAll, removeKey or an AndCommit method runs, and that commit writes everything staged so
 * far. Getters see committed values only, with -1, null or false returned for a missing key.
 */
package com.melvotor.kt.userpoint;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class LocalPreferences {

    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;

    public LocalPreferences(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        editor = preferences.edit();
    }

    /**
     * The editor applies clear before the other staged edits, so values put earlier and not yet
     * committed are still written by this commit.
     */
    public boolean clearAll() {
        editor.clear();
        return editor.commit();
    }

    /**
     * A stored -1 cannot be told apart from a missing key.
     */
    public float getFloat(String key) {
        return preferences.getFloat(key, -1.0F);
    }

    public int getIntOrDefault(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public int getInt(String key) {
        return preferences.getInt(key, -1);
    }

    public void putLong(String key, long value) {
        editor.putLong(key, value);
    }

    /**
     * commit writes synchronously and returns false if writing fails.
     */
    public boolean commit() {
        return editor.commit();
    }

    public String getStringOrDefault(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public String getString(String key) {
        return preferences.getString(key, null);
    }

    /**
     * Commits any other staged edits along with the removal.
     */
    public boolean removeKey(String key) {
        editor.remove(key);
        return editor.commit();
    }

    public boolean putFloatAndCommit(String key, Float value) {
        editor.putFloat(key, value);
        return editor.commit();
    }

    public boolean putBooleanAndCommit(String key, Boolean value) {
        editor.putBoolean(key, value);
        return editor.commit();
    }

    public boolean containsKey(String key) {
        return preferences.contains(key);
    }

    /**
     * A missing key reads as true here, unlike getBoolean.
     */
    public boolean getBooleanOrTrue(String key) {
        return preferences.getBoolean(key, true);
    }

    public boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    public boolean getBooleanOrDefault(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public long getLong(String key) {
        return preferences.getLong(key, -1);
    }

    public void putFloat(String key, Float value) {
        editor.putFloat(key, value);
    }

    public void putInt(String key, int value) {
        editor.putInt(key, value);
    }

    public boolean putIntAndCommit(String key, int value) {
        editor.putInt(key, value);
        return editor.commit();
    }

    public boolean putLongAndCommit(String key, long value) {
        editor.putLong(key, value);
        return editor.commit();
    }

    public boolean putStringAndCommit(String key, String value) {
        editor.putString(key, value);
        return editor.commit();
    }

    public void putString(String key, String value) {
        editor.putString(key, value);
    }

    public void putBoolean(String key, Boolean value) {
        editor.putBoolean(key, value);
    }
}
