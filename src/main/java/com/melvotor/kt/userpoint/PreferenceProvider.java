/*
 * Exposes a LocalPreferences store to other components as a content provider. A query URI encodes
 * key, value type and default as path segments. Reads return a one-column cursor named after the
 * key with a single row, or null when nothing was produced. Some type codes instead trigger
 * commit, clear, contains or remove and report 1 or 0. Insert writes each ContentValues entry by
 * its runtime type, delete clears the default shared preferences, and update changes nothing.
 */
package com.melvotor.kt.userpoint;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.preference.PreferenceManager;

import java.util.Map;
import java.util.Set;

public class PreferenceProvider extends ContentProvider {
    public static final String AUTHORITY = "content://com.pritabex.melvotor.preference";
    public static final Uri CONTENT_URI = Uri.parse(AUTHORITY);

    public static final int MATCH_ALL_CODE = 0x10000;

    public static UriMatcher URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
    static {
        // Matches any two-segment path under the preference authority and maps it to
        // MATCH_ALL_CODE.
        URI_MATCHER.addURI("com.pritabex.melvotor.preference", "*/*", MATCH_ALL_CODE);
    }
    public LocalPreferences localPreferences;

    public LocalPreferences createLocalPreferences(Context context){
        return new LocalPreferences(context);
    }
    public ProviderPreferences createProviderPreferences(Context context){
        return new ProviderPreferences(context);
    }

    @Override
    public boolean onCreate() {
        // Created here rather than in a constructor because a provider's context is only available
        // once onCreate runs.
        localPreferences = new LocalPreferences(getContext());
        return true;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        if(uri != null) {
            // Any non-null URI clears every entry in the default shared preferences, ignoring
            // selection and its arguments; the reported row count is always 0.
            PreferenceManager.getDefaultSharedPreferences(getContext().getApplicationContext()).edit().clear().commit();
        }
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return "vnd.android.cursor.item/vnd.preference.item";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        if(uri != null) {
            // values must be non-null. Entries whose value is not a String, Float, Integer, Long
            // or Boolean, including null values, are skipped without error.
            Set<Map.Entry<String, Object>> keys = values.valueSet();
            for (Map.Entry<String, Object> entry : keys) {
                String key = entry.getKey();
                Object value = entry.getValue();
                if (value instanceof String) {
                    localPreferences.putString(key, (String)value);
                } else if (value instanceof Float) {
                    localPreferences.putFloat(key, (Float)value);
                } else if (value instanceof Integer) {
                    localPreferences.putInt(key, (Integer)value);
                }else if (value instanceof Long) {
                    localPreferences.putLong(key, (Long)value);
                }else if (value instanceof Boolean) {
                    localPreferences.putBoolean(key, (Boolean)value);
                }
            }
        }
        // Returns the request URI unchanged rather than a URI for a new row.
        return uri;
    }

    // Compares against the sentinel value used in place of a missing default.
    public final boolean isSentinelValue(String value){
        return "\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd".equals(value);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Expects at least three path segments, key, type and default; fewer throws
        // IndexOutOfBoundsException. For example, the path volume/Integer/5 reads volume with
        // default 5.
        String key = uri.getPathSegments().get(0);
        String type = uri.getPathSegments().get(1);
        String defaultValue = uri.getPathSegments().get(2);

        MatrixCursor cursor = new MatrixCursor(new String[] { key });
        Object o = null;
        if( "Boolean".equals(type)) {
            // The sentinel in the default segment means no default was given, so the one-argument
            // getter is used. Otherwise the segment is parsed, and any text other than true
            // (ignoring case) gives false.
            if(isSentinelValue(defaultValue)) o = localPreferences.getBoolean(key);
            else o = localPreferences.getBooleanOrDefault(key, Boolean.valueOf(defaultValue));
        } else if( "Integer".equals(type)) {
            // A non-numeric default segment makes Integer.valueOf throw NumberFormatException.
            if(isSentinelValue(defaultValue)) o = localPreferences.getInt(key);
            else o = localPreferences.getIntOrDefault(key, Integer.valueOf(defaultValue));
        } else if( "String".equals(type)) {
            if(isSentinelValue(defaultValue)) {
                // A stored value equal to the sentinel becomes null, which below yields a null
                // cursor.
                o = !isSentinelValue(localPreferences.getString(key)) ? localPreferences.getString(key) : null;
            } else {
                o = !isSentinelValue(localPreferences.getStringOrDefault(key, defaultValue)) ? localPreferences.getStringOrDefault(key, defaultValue) : null;
            }
        } else if( "Long".equals(type)) {
            // Long and Float reads ignore the default segment.
            o = localPreferences.getLong(key);
        } else if( "Float".equals(type)) {
            o = localPreferences.getFloat(key);
        } else if("KEY_UPDATE".equals(type)) {
            // Control types report their boolean outcome as 1 or 0; the key and default segments
            // must still be present even where unused.
            o = localPreferences.commit() ? 1 : 0;
        } else if("KEY_CLEAR".equals(type)) {
            o = localPreferences.clearAll() ? 1 : 0;
        } else if("KEY_CONTAINS".equals(type)) {
            o = localPreferences.containsKey(key) ? 1 : 0;
        } else if("KEY_REMOVE".equals(type)) {
            o = localPreferences.removeKey(key) ? 1 : 0;
        }
        // An unrecognized type leaves o null, so the caller receives null instead of an empty
        // cursor.
        cursor = null != o ? cursor : null;
        if(cursor != null)
            cursor.newRow().add(o);
        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Changes nothing and always reports 0 rows; in this class, stores are written only
        // through insert.
        return 0;
    }
}
