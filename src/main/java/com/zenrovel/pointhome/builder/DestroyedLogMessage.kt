/*
 * Destroy-event log text naming the Activity; invoking it casts context, so a non-Activity context
 * throws.
 */
package com.zenrovel.pointhome.builder

import android.app.Activity
import android.content.Context

internal class DestroyedLogMessage(private val context: Context) : () -> String {
    override fun invoke(): String = "[PointHomeWidget] Lifecycle :: Widget ${((context as Activity).localClassName)} :: onDestroyed"
}
