/*
 * Puts one shared ProviderPreferences store behind a lazily created process-wide instance, with
 * typed get, set and update methods that each delegate to that store. Construction stores the
 * context, then builds the UserPointState, ProviderPreferences and UserPointSettings
 * collaborators, then initializes and clears the settings callback with the stored context. The
 * instance made by the first getInstance call is kept, so contexts passed to later calls are
 * ignored.
 */
package com.melvotor.kt.userpoint;

import android.content.Context;

public class AppConfigManager {
    public static AppConfigManager instance;
    public static final String INIT_APP_CONFIGURATION_KEY = "INIT_APP_CONFIGURATION_KEY";
    public static final boolean INIT_FLAG = true;
    public ProviderPreferences preferences = null;
    public UserPointSettings callback;
    public UserPointState settings = null;
    public Context context;

    public static synchronized AppConfigManager getInstance(Context context) {
        // The inner lock on UserPointState.class is taken while the synchronized static method
        // already holds the class lock, so two concurrent first calls cannot both create an
        // instance.
        synchronized(UserPointState.class) {
            if (instance == null) {
                instance = new AppConfigManager(context);
            }
        }

        return instance;
    }

    public void reset() {
        clearState();
    }

    public void clearState() {
        // Runs the preference clear-flag check before resetting the shared settings state; its
        // boolean result is not used here.
        preferences.checkClearFlag();
        this.settings.reset();
    }

    /**
     * Returns whatever the clear-flag check returns, the same call that clearState makes.
     */
    public boolean isConnected() {
        return this.preferences.checkClearFlag();
    }

    public boolean getBoolean(String key) {
        return this.preferences.getBoolean(key);
    }

    public UserPointState getSettings() {
        return this.settings;
    }

    public float getFloat(String key) {
        return this.preferences.getFloat(key);
    }

    public int getInt(String key) {
        return this.preferences.getInt(key);
    }

    /**
     * Passes the caller's default through, unlike getInt, which takes only a key.
     */
    public int getIntOrDefault(String key, int def) {
        return this.preferences.getIntWithDefault(key, def);
    }

    public long getLong(String key) {
        return this.preferences.getLong(key);
    }

    public ProviderPreferences getPreferences() {
        return this.preferences;
    }

    public UserPointSettings getCallback() {
        return this.callback;
    }

    public String getString(String key) {
        return this.preferences.getString(key);
    }

    public final void initManagers(Context context) {
        // Each collaborator is created only while it is still null, so repeated calls keep
        // existing instances. Preferences must exist before the callback, because the callback is
        // built from it.
        if(this.settings == null) {
            this.settings = UserPointState.getInstance();
        }

        if(this.preferences == null) {
            this.preferences = new ProviderPreferences(context);
        }

        if(this.callback == null) {
            this.callback = new UserPointSettings(this.preferences);
        }
    }

    public void initListeners() {
        // Requires initManagers to have run first, because callback would otherwise be null; it
        // also reads the context field.
        this.callback.initialize(this.context);
        this.callback.clear();
    }

    public void setBoolean(String key, Boolean value) {
        // The set methods discard the store's result, while the matching update methods below
        // return it.
        this.preferences.putBooleanEmptyCheck(key, value);
    }

    public void setFloat(String key, Float value) {
        this.preferences.putFloatEmptyCheck(key, value);
    }

    public void setInt(String key, int value) {
        this.preferences.putIntEmptyCheck(key, value);
    }

    public void setLong(String key, long value) {
        this.preferences.putLongEmptyCheck(key, value);
    }

    public void setString(String key, String value) {
        this.preferences.putStringEmptyCheck(key, value);
    }

    public boolean isUpdateFlagSet() {
        return this.preferences.checkUpdateFlag();
    }

    public boolean updateBoolean(String key, Boolean value) {
        return this.preferences.putBooleanAndCheckUpdate(key, value);
    }

    public boolean updateFloat(String key, Float value) {
        return this.preferences.putFloatAndCheckUpdate(key, value);
    }

    public boolean updateInt(String key, int value) {
        return this.preferences.putIntAndCheckUpdate(key, value);
    }

    public boolean updateLong(String key, long value) {
        return this.preferences.putLongAndCheckUpdate(key, value);
    }

    public boolean updateString(String key, String value) {
        return this.preferences.putStringAndCheckUpdate(key, value);
    }

    public AppConfigManager(Context context) {
        // Order matters: context is stored before initListeners reads it, and initManagers creates
        // the callback that initListeners then uses.
        this.context = context;
        this.initManagers(context);
        this.initListeners();
    }
}
