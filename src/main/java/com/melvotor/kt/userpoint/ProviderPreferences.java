/*
 * Reads and writes preferences through the content provider at PreferenceProvider.CONTENT_URI.
 * Each write goes through putValue, which packs one key and value into ContentValues by runtime
 * type and inserts it; each read goes through queryPreference, which puts key, type name and
 * default text into three URI path segments and returns a cursor already on its first row, whose
 * column 0 the getters read before closing it. The AndCheckUpdate methods write first and then ask
 * the provider for its update flag.
 */
package com.melvotor.kt.userpoint;

import static com.melvotor.kt.userpoint.PreferenceKeys.*;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;

public class ProviderPreferences {
    public SharedPreferences.Editor editor;
    public SharedPreferences sharedPreferences;
    public Context context;

    public ProviderPreferences(Context context) {
        this.context = context;
    }

    /**
     * The provider returns the value as text, and Boolean.valueOf yields true only for "true" in
     * any letter case.
     */
    public final boolean readBoolean(String preferenceKey, boolean defaultValue) {
        String result;
        boolean b = false;
        Cursor cursor = queryPreference(preferenceKey, TYPE_BOOLEAN, String.valueOf(defaultValue));
        if(cursor != null && cursor.getCount() > 0) {
            result = cursor.getString(0);
            b = Boolean.valueOf(result);
            cursor.close();
        }

        return b;

    }

    public boolean getBoolean(String preferenceKey) {
        return readBoolean(preferenceKey, false);
    }

    /**
     * CONTAINS_PATH fills both the type and default segments; the provider answers with an
     * integer, nonzero meaning the key exists.
     */
    public boolean containsKey(String key) {
        boolean b = false;
        Cursor cursor = queryPreference(key, PreferenceKeys.CONTAINS_PATH, PreferenceKeys.CONTAINS_PATH);
        if(cursor != null && cursor.getCount() > 0) {
            b = cursor.getInt(0) != 0;
            cursor.close();
        }
        return b;
    }

    /**
     * Boolean, Float, int and long values go to putValue unchanged; only putStringEmptyCheck
     * substitutes a marker.
     */
    public void putBooleanEmptyCheck(String key, Boolean value) {
        putValue(key, value);
    }

    public void putFloatEmptyCheck(String key, Float value) {
        putValue(key, value);
    }

    public void putIntEmptyCheck(String key, int value) {
        putValue(key, value);
    }

    public void putLongEmptyCheck(String key, long value) {
        putValue(key, value);
    }

    /**
     * The int and long overloads reach the Integer and Long branches through autoboxing. A null or
     * any other type matches no branch, so an empty ContentValues is inserted. The result is true
     * whatever insert returns.
     */
    public final boolean putValue(String key, Object value) {
        ContentValues params = new ContentValues();
        if(value instanceof  String) {
            params.put(key, (String) value);
        } else if(value instanceof Float) {
            params.put(key, (Float)value);
        } else if(value instanceof Integer) {
            params.put(key, (Integer)value);
        } else if(value instanceof Long) {
            params.put(key, (Long)value);
        } else if(value instanceof  Boolean) {
            params.put(key, (Boolean)value);
        }

        Uri uri = context.getContentResolver().insert(PreferenceProvider.CONTENT_URI, params);
        return true;
    }

    /**
     * Null, empty and whitespace-only values are sent as EMPTY_VALUE_MARKER.
     */
    public void putStringEmptyCheck(String key, String value) {
        putValue(key, FormatUtils.isBlank(value) ? EMPTY_VALUE_MARKER : value);
    }

    /**
     * Moving to the first row lets callers read column 0 directly; the caller owns the returned
     * cursor and must close it.
     */
    public final Cursor queryPreference(String preferenceKey, String type, String defaultValue) {
        Uri uri = PreferenceProvider.CONTENT_URI.buildUpon()
                .appendPath(preferenceKey).appendPath(type).appendPath(defaultValue)
                .build();

        Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
        if(cursor != null) {
            cursor.moveToFirst();
        }

        return cursor;
    }

    /**
     * UPDATE_PATH fills all three segments, so this query carries no key; nonzero in column 0
     * means the flag is set.
     */
    public final boolean hasUpdateFlag() {
        boolean b = false;
        Cursor cursor = queryPreference(PreferenceKeys.UPDATE_PATH, PreferenceKeys.UPDATE_PATH, PreferenceKeys.UPDATE_PATH);
        if(cursor != null && cursor.getCount() > 0) {
            b = cursor.getInt(0) != 0;
            cursor.close();
        }

        return b;
    }

    public boolean checkUpdateFlag() {
        boolean value = hasUpdateFlag();
        return value;
    }

    /**
     * The insert runs before the flag query, so the flag returned is read after this write.
     */
    public boolean putBooleanAndCheckUpdate(String key, Boolean value) {
        putBooleanEmptyCheck(key, value);

        return hasUpdateFlag();
    }

    public boolean putFloatAndCheckUpdate(String key, Float value) {
        putFloatEmptyCheck(key, value);

        return hasUpdateFlag();
    }

    public boolean putIntAndCheckUpdate(String key, int value) {
        putIntEmptyCheck(key, value);

        return hasUpdateFlag();
    }

    public boolean putLongAndCheckUpdate(String key, long value) {
        putLongEmptyCheck(key, value);
        return hasUpdateFlag();
    }

    public boolean putStringAndCheckUpdate(String key, String value) {
        putStringEmptyCheck(key, value);
        return hasUpdateFlag();
    }

    /**
     * Same three-segment query as hasUpdateFlag, using CLEAR_PATH.
     */
    public final boolean hasClearFlag() {
        boolean checkClear = false;
        Cursor cursor = queryPreference(CLEAR_PATH, CLEAR_PATH, CLEAR_PATH);
        if(cursor != null && cursor.getCount() > 0) {
            checkClear = cursor.getInt(0) != 0;
            cursor.close();
        }
        return checkClear;
    }

    public boolean checkClearFlag() {
        boolean value = hasClearFlag();
        return value;
    }

    public float getFloat(String preferenceKey) {
        return getFloatOrDefault(preferenceKey, -1.0F);
    }

    /**
     * Sends 0.0 as the default to the provider; -1.0 is returned only when no row comes back.
     */
    public final Float getFloatValue(String preferenceKey) {
        float ff = -1.0f;
        Cursor cursor = queryPreference(preferenceKey, TYPE_FLOAT, Float.toString(0.0F));
        if(cursor != null && cursor.getCount() > 0) {
            ff = cursor.getFloat(0);
            cursor.close();
        }

        return ff;
    }

    /**
     * The caller's default travels to the provider as text, 2.5f as "2.5"; with no row the result
     * is -1.0.
     */
    public final Float getFloatOrDefault(String preferenceKey, float defaultValue) {
        float ff = -1.0f;
        Cursor cursor = queryPreference(preferenceKey, TYPE_FLOAT, Float.toString(defaultValue));
        if(cursor != null && cursor.getCount() > 0) {
            ff = cursor.getFloat(0);
            cursor.close();
        }
        return ff;
    }

    public int getInt(String preferenceKey) {
        return getIntOrDefault(preferenceKey, -1);
    }

    /**
     * -1 is both the default sent to the provider and the value returned without a row.
     */
    public final int getIntValue(String preferenceKey) {
        int defaultValue = -1;
        Cursor cursor = queryPreference(preferenceKey, TYPE_INTEGER, Integer.toString(defaultValue));
        if(cursor != null && cursor.getCount() > 0) {
            defaultValue = cursor.getInt(0);
            cursor.close();
        }

        return defaultValue;
    }

    /**
     * defaultValue reaches the provider only as a path segment; without a row -1 is returned.
     */
    public final int getIntOrDefault(String preferenceKey, int defaultValue) {
        int i = -1;
        Cursor cursor = queryPreference(preferenceKey, TYPE_INTEGER, Integer.toString(defaultValue));
        if(cursor != null && cursor.getCount() > 0) {
            i = cursor.getInt(0);
            cursor.close();
        }

        return i;
    }

    public int getIntWithDefault(String preferenceKey, int defaultValue) {
        return getIntOrDefault(preferenceKey, defaultValue);
    }

    public long getLong(String preferenceKey) {
        return getLongOrDefault(preferenceKey, -1L);
    }

    /**
     * Same -1 convention as getIntValue, for long values.
     */
    public final Long getLongValue(String preferenceKey) {
        long defaultValue = -1;

        Cursor cursor = queryPreference(preferenceKey, TYPE_LONG, Long.toString(defaultValue));
        if(cursor != null && cursor.getCount() > 0) {
            Long valueLong = cursor.getLong(0);
            cursor.close();
            defaultValue = valueLong;
        }
        return defaultValue;
    }

    /**
     * The caller's default is sent as text; -1 is returned when no row comes back.
     */
    public final Long getLongOrDefault(String preferenceKey, long defaultValue) {
        Long valueLong;
        long lg = -1;
        Cursor cursor = queryPreference(preferenceKey, TYPE_LONG, Long.toString(defaultValue));
        if(cursor != null && cursor.getCount() > 0) {
            valueLong = cursor.getLong(0);
            cursor.close();
            lg = valueLong;
        }
        return lg;
    }

    public String getString(String preferenceKey) {
        return readString(preferenceKey, null);
    }

    public String getStringOrDefault(String preferenceKey, String defaultValue) {
        // A blank default is replaced by EMPTY_VALUE_MARKER so the default segment is never blank,
        // matching how putStringEmptyCheck stores blank values.
        return readString(preferenceKey, FormatUtils.isBlank(defaultValue) ? EMPTY_VALUE_MARKER : defaultValue);
    }

    public final String readStringOrNull(String preferenceKey) {
        String result = null;
        // result is still null here, so a null default segment is passed.
        Cursor cursor = queryPreference(preferenceKey, TYPE_STRING, result);
        if(cursor != null && cursor.getCount() > 0) {
            result = cursor.getString(0);
            cursor.close();
        }

        return result;
    }

    public String getStringOrIntDefault(String preferenceKey, int defaultValue) {
        return readStringWithIntDefault(preferenceKey, defaultValue);
    }

    /**
     * The int default is sent as its decimal text, 7 as "7", while the value is read back as a
     * string.
     */
    public final String readStringWithIntDefault(String preferenceKey, int defaultValue) {
        String s = null;
        Cursor cursor = queryPreference(preferenceKey, TYPE_STRING, Integer.toString(defaultValue));
        if(cursor != null && cursor.getCount() > 0) {
            s = cursor.getString(0);
            cursor.close();
        }

        return s;
    }

    public final String readString(String preferenceKey, String defaultValue) {
        String s = null;
        Cursor cursor = queryPreference(preferenceKey, TYPE_STRING, defaultValue);
        if(cursor != null && cursor.getCount() > 0) {
            s = cursor.getString(0);
            cursor.close();
        }

        return s;
    }

    public boolean getBooleanOrFalse(String preferenceKey) {
        return readBoolean(preferenceKey, false);
    }

    public final boolean readBooleanOrFalse(String preferenceKey) {
        return readBoolean(preferenceKey, false);
    }

    public boolean getBooleanOrDefault(String preferenceKey, boolean defaultValue) {
        return readBoolean(preferenceKey, defaultValue);
    }

    /**
     * A true default is sent to the provider.
     */
    public boolean getBooleanOrTrue(String preferenceKey) {
        return readBoolean(preferenceKey, true);
    }

    /**
     * Removal is requested through a query with REMOVE_PATH as type and default; a nonzero integer
     * reply reports success.
     */
    public boolean removeKey(String key) {
        boolean b = false;
        Cursor cursor = queryPreference(key, REMOVE_PATH, REMOVE_PATH);
        if(cursor != null && cursor.getCount() > 0) {
            b = cursor.getInt(0) != 0;
            cursor.close();
        }

        return b;
    }

}
