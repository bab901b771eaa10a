/*
 * Builds a fresh intent with one category, a flag set and one int extra, as the parsers do for
 * RUN_TYPE 1001 requests.
 */
package com.melvotor.activities.extern;

import android.content.Intent;

public final class IntentFactory {
    public static Intent buildIntent(String category, int flags, String extraKey, int extraValue) {
        Intent intent = new Intent();
        intent.addCategory(category);
        intent.setFlags(flags);
        intent.putExtra(extraKey, extraValue);
        return intent;
    }
}
