/*
 * Contract shared by the external parsers: map an incoming intent to the intent to start, or to
 * null.
 */
package com.melvotor.activities.extern;

import android.content.Context;
import android.content.Intent;

public interface IntentParser {
    Intent parse(Context context, Intent intent) throws Exception;
}
