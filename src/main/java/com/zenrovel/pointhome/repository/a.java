package com.zenrovel.pointhome.repository;

import android.content.SharedPreferences;

/**
 * The short name under which callers write one preference string; the write itself is
 * {@link PreferenceWriter#putString}.
 */
public final class a {

    private a() {
    }

    public static void a(SharedPreferences preferences, String key, String value) {
        PreferenceWriter.putString(preferences, key, value);
    }
}
