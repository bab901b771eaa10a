package com.melvotor.activities.extern;

import android.content.Intent;

public final class IntentFactory {
    /**
     * Builds an intent with one category, the given flags and one int extra.
     */
    public static Intent buildIntent(String str, int i, String str2, int i2) {
        Intent intent = new Intent();
        intent.addCategory(str);
        intent.setFlags(i);
        intent.putExtra(str2, i2);
        return intent;
    }
}
