package com.skplanet.skpad.benefit.presentation;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.Nullable;

/**
 * Shares a text (a landing page's URL) through the system share sheet.
 */
public class StringSharer {

    /**
     * Does nothing once the fragment that asks has lost its activity.
     */
    public void open(@Nullable Activity activity, String text) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        activity.startActivity(Intent.createChooser(intent, null));
    }
}
