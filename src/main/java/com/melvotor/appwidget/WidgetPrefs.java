/*
 * Process-wide holder of a private SharedPreferences file for widget data, keyed by the JSON key
 * constants. init(context) must run once before getInstance(); later init calls keep the first
 * instance.
 */
package com.melvotor.appwidget;

import android.content.Context;
import android.content.SharedPreferences;

public class WidgetPrefs {

	public static final String KEY_FAVORITE_DATA_JSON = "keyFavoriteDataJson";
	public static final String KEY_OFTEN_DATA_JSON = "keyOftenDataJson";
	public static final String KEY_RECENT_DATA_JSON = "keyRecentDataJson";
	public static final String KEY_HOME_DATA_JSON = "keyHomeDataJson";

	public final String prefName = "widgetPrefManager";
	public SharedPreferences preferences = null;
	/**
	 * Created by init; getInstance throws IllegalStateException until init has run.
	 */
	public static WidgetPrefs instance = null;

	public WidgetPrefs(Context context) {
		this.preferences = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
	}

	public static synchronized WidgetPrefs getInstance() {
		if (instance == null) {
			throw new IllegalStateException(WidgetPrefs.class.getSimpleName() +
					" is not initialized, call initializeInstance(..) method first.");
		}
		return instance;
	}

	public static synchronized void init(Context context) {
		if (instance == null) {
			instance = new WidgetPrefs(context);
		}
	}

	public boolean clearAll() {
		// commit writes synchronously and reports whether the clear succeeded.
		return preferences.edit().clear().commit();
	}

	public String getString(String key, String defaultValue) {
		return preferences.getString(key, defaultValue);
	}

	public void remove2(String key) {
		// Synchronous commit; the success result is dropped.
		preferences.edit().remove(key).commit();
	}

	public void putString(String key, String value) {
		// A null value is ignored rather than stored, so a key can only be deleted with remove2.
		if (value == null) {
			return;
		}

		// The write is handed to PreferenceWriter together with this instance's preferences.
		com.zenrovel.pointhome.repository.PreferenceWriter.putString(preferences, key, value);
	}
}
