package com.skplanet.skpad.benefit.core.utils

import android.content.Context
import android.os.PowerManager

/**
 * Device state the reward requests look at.
 */
object PlatformUtils {
    @JvmStatic
    fun isPowerSaveMode(context: Context): Boolean =
        (context.getSystemService(Context.POWER_SERVICE) as? PowerManager)?.isPowerSaveMode ?: false
}
