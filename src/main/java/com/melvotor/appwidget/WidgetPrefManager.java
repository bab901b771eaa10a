/*
 * Process-wide singleton over one private SharedPreferences file that holds widget data as
 * strings. initializeInstance must run before getInstance, which otherwise throws
 * IllegalStateException; later initialize calls keep the first instance.
 */
package com.melvotor.appwidget;

import android.content.Context;
import android.content.SharedPreferences;

public class WidgetPrefManager
{
    /**
     * Key names under which callers store JSON text.
     */
    public static final String KEY_FAVORITE_DATA_JSON = "keyFavoriteDataJson";

    public static final String KEY_HOME_DATA_JSON = "keyHomeDataJson";

    public static final String KEY_OFTEN_DATA_JSON = "keyOftenDataJson";

    public static final String KEY_RECENT_DATA_JSON = "keyRecentDataJson";

    private static WidgetPrefManager instance;

    private final String prefsName;

    private SharedPreferences preferences;

    private WidgetPrefManager(Context context)
    {
        prefsName = "widgetPrefManager";
        preferences = null;
        preferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }

    public static synchronized void initializeInstance(Context context)
    {
        if (instance == null)
            instance = new WidgetPrefManager(context);
    }

    public static synchronized WidgetPrefManager getInstance()
    {
        if (instance == null)
            throw new IllegalStateException((new StringBuilder(
                    String.valueOf(WidgetPrefManager.class.getSimpleName())))
                    .append(" is not initialized, call initializeInstance(..) method first.")
                    .toString());
        else
            return instance;
    }

    public void remove(String key)
    {
        // commit writes synchronously, so the key is gone from storage when this returns.
        preferences.edit().remove(key).commit();
    }

    public void setString(String key, String value)
    {
        // A null value is dropped silently and leaves any stored value as it was; non-null values
        // are written asynchronously with apply.
        if (value == null)
        {
            return;
        }
        else
        {
            preferences.edit().putString(key, value).apply();
            return;
        }
    }

    public String getString(String key, String df)
    {
        // Returns df when the key is absent.
        return preferences.getString(key, df);
    }

    public boolean clear()
    {
        // Removes every key synchronously and returns commit's success flag.
        return preferences.edit().clear().commit();
    }
}
