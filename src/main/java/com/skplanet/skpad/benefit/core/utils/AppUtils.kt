package com.skplanet.skpad.benefit.core.utils

import android.content.Context
import android.content.pm.PackageManager

/**
 * The host app's settings the SDK reads: its app key (meta-data APP_KEY_META in the manifest) and
 * whether it targets Android 15.
 */
object AppUtils {
    const val APP_KEY_META = "com.skplanet.skpad.benefit.APP_KEY"

    @JvmStatic
    fun getAppKeyFromManifest(context: Context): String? = try {
        context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            .metaData?.get(APP_KEY_META)?.toString()
    } catch (e: PackageManager.NameNotFoundException) {
        null
    }

    @JvmStatic
    fun checkTargetAOS15(context: Context?): Boolean = (context?.applicationInfo?.targetSdkVersion ?: 0) >= 35
}
