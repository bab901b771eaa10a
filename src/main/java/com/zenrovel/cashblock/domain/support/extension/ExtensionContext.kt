/*
 * Extension helpers that read device and app facts from a Context: network transport, permission
 * grants, screen and battery-optimization state, a developer setting, manifest meta-data, and the
 * app's package name, label and version. The package, meta-data and receiver helpers catch
 * exceptions and fall back to an empty string, null or a silent no-op, so callers must treat those
 * results as unknown. The meta-data readers all go through metaDataBundle. The two isAvailable
 * helpers run a block only when a weakly held reference still resolves.
 */
package com.zenrovel.cashblock.domain.support.extension

import android.annotation.SuppressLint
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.os.PowerManager
import android.provider.Settings
import androidx.core.content.ContextCompat
import java.lang.ref.WeakReference
import kotlin.jvm.JvmName

/**
 * The lint suppression only hides the hardware-ID warning and has no runtime effect.
 */
internal val Context.deviceAndroidID: String
    @SuppressLint("HardwareIds")
    get() {
        return Settings.Secure.getString(this.contentResolver, Settings.Secure.ANDROID_ID)
    }

internal val Context.connectivityManager: ConnectivityManager
    get() {
        return this.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    }

/**
 * Wi-Fi is tested first, so a network reporting both Wi-Fi and cellular gives "wifi". Any other
 * transport, or no capabilities for the active network, gives an empty string.
 */
internal val Context.deviceConnectivityTypeName: String
    @SuppressLint("MissingPermission")
    get() {
        val manager = this.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkCapabilities = manager.getNetworkCapabilities(manager.activeNetwork)
        var networkType = ""
        if (networkCapabilities != null) {
            if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                networkType = "wifi"
            } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                networkType = "mobile"
            }
        }
        return networkType
    }

/**
 * Computes the same classification as deviceConnectivityTypeName, step for step.
 */
internal val Context.connectivityTypeName: String
    @SuppressLint("MissingPermission")
    get() {
        val manager = this.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkCapabilities = manager.getNetworkCapabilities(manager.activeNetwork)
        var networkType = ""
        if (networkCapabilities != null) {
            if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                networkType = "wifi"
            } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                networkType = "mobile"
            }
        }
        return networkType
    }

/**
 * True only for PERMISSION_GRANTED, so a denied permission yields false.
 */
internal fun Context.isAllowPermission(permissionName: String): Boolean {
    return ContextCompat.checkSelfPermission(
        this, permissionName
    ) == PackageManager.PERMISSION_GRANTED
}

/**
 * PowerManager.isInteractive is used as the screen-on signal.
 */
internal val Context.isScreenOn: Boolean
    get() {
        val powerManager = this.getSystemService(Context.POWER_SERVICE) as PowerManager
        return powerManager.isInteractive
    }

internal fun Context.registerReceiverCompat(receiver: BroadcastReceiver, intentFilter: IntentFilter) {
    // runCatching swallows any failure, so the caller is not told when registration fails.
    // Unregistering a receiver that never registered throws.
    runCatching {
        // From API 33 the flag form is used, so the receiver gets no broadcasts from other apps;
        // older versions use the two-argument call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            this.registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            this.registerReceiver(receiver, intentFilter)
        }
    }
}

internal val Context.isAlwaysFinishActivitiesEnabled: Boolean
    get() {
        // Defaults to 0 when the global setting is absent, so a missing value counts as disabled;
        // any non-zero value counts as enabled.
        val alwaysFinishActivitiesInt = Settings.Global.getInt(this.contentResolver, Settings.Global.ALWAYS_FINISH_ACTIVITIES, 0)
        return alwaysFinishActivitiesInt != 0
    }

internal val Context.batteryOptimizationIgnore: Boolean
    get() {
        val powerManager = this.getSystemService(Context.POWER_SERVICE) as PowerManager
        // Checks only this app's own package name.
        return powerManager.isIgnoringBatteryOptimizations(this.packageName)
    }

internal fun Context.openBatteryOptimizationIgnoreSettings() {
    // Opens the system-wide battery-optimization list, not a prompt for this package. No flags are
    // added, so the caller's context decides which task it opens in.
    val intent = Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS)
    this.startActivity(intent)
}


/**
 * An activity still on screen: neither finishing nor destroyed.
 */
internal val Activity.isAlive: Boolean
    get() = !this.isFinishing && !this.isDestroyed

/**
 * The JvmName annotations are needed because both overloads erase to the same JVM signature,
 * WeakReference and Function1.
 */
@JvmName("isAvailableFromActivity")
internal infix fun WeakReference<Activity>?.isAvailable(block: (Activity) -> Unit) {
    // A null reference, a cleared reference, or a finishing or destroyed activity makes this a
    // silent no-op.
    this?.get()?.let { if (it.isAlive) block(it) }
}

@JvmName("isAvailableFromContext")
internal infix fun WeakReference<Context>?.isAvailable(block: (Context) -> Unit) {
    // Unlike the Activity overload, this only checks whether the reference was cleared, not the
    // context's state.
    this?.get()?.let(block)
}

internal val Context.hostPackageName: String
    get() {
        return try {
            this.applicationInfo.packageName
        } catch (e: Exception) {
            ""
        }
    }

/**
 * Uses the ApplicationInfoFlags overload on API 33 and up and the int-flag overload below it; both
 * request GET_META_DATA so metaData is filled. Returns null when the lookup throws or the app
 * declares no meta-data.
 */
internal fun Context.metaDataBundle(): Bundle? {
    try {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            this.packageManager.getApplicationInfo(
                this.packageName, PackageManager.ApplicationInfoFlags.of(PackageManager.GET_META_DATA.toLong())
            ).metaData
        } else {
            @Suppress("DEPRECATION")
            this.packageManager.getApplicationInfo(
                this.packageName, PackageManager.GET_META_DATA
            ).metaData
        }
    } catch (e: Exception) {
        return null
    }
}

internal fun Context.metaBoolean(keyName: String): Boolean? {
    return try {
        val bundle = this.metaDataBundle()
        // containsKey is checked first because getBoolean returns false for a missing key, which
        // would look the same as a declared false.
        if ((bundle != null) && bundle.containsKey(keyName)) {
            bundle.getBoolean(keyName)
        } else {
            null
        }
    } catch (e: Exception) {
        null
    }
}

internal fun Context.metaInt(keyName: String): Int? {
    return try {
        var createID: Int? = null
        // Stays null when there is no bundle or the key is absent; getInt alone would return 0 for
        // a missing key.
        this.metaDataBundle()?.let {
            if (it.containsKey(keyName)) {
                createID = it.getInt(keyName)
            } else {
                createID = null
            }
        }
        createID
    } catch (e: Exception) {
        null
    }
}

internal fun Context.metaString(keyName: String): String? {
    return try {
        // A missing key comes back as the "" default. Both that and a declared empty value become
        // null below, so an empty string is never returned.
        val value = this.metaDataBundle()?.getString(keyName, "")
        if (value.isNullOrEmpty().not()) {
            value
        } else {
            null
        }
    } catch (e: Exception) {
        null
    }
}

internal val Context.hostAppVersionName: String
    get() {
        return try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // A null versionName and any lookup failure both give an empty string.
                this.packageManager.getPackageInfo(this.packageName, PackageManager.PackageInfoFlags.of(PackageManager.GET_META_DATA.toLong())).versionName ?: ""
            } else {
                @Suppress("DEPRECATION")
                this.packageManager.getPackageInfo(this.packageName, PackageManager.GET_META_DATA).versionName ?: ""
            }
        } catch (e: Exception) {
            ""
        }
    }

/**
 * Returns the version code as decimal text. It uses longVersionCode on API 28 and up and the
 * deprecated int versionCode below that. It gives an empty string when the lookup throws or the
 * package manager or name is null. Example: version code 42 gives "42".
 */
internal val Context.hostAppVersionCode: String
    get() {
        var versionNum = ""
        try {
            val pm = this.packageManager
            val pn = this.packageName
            if (pm != null && pn != null) {
                val pi: PackageInfo?
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    pi = pm.getPackageInfo(pn, PackageManager.PackageInfoFlags.of(PackageManager.GET_META_DATA.toLong()))
                    versionNum = pi.longVersionCode.toString()
                } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                    @Suppress("DEPRECATION")
                    pi = pm.getPackageInfo(pn, 0)
                    @Suppress("DEPRECATION")
                    versionNum = pi.versionCode.toString()
                } else {
                    pi = pm.getPackageInfo(pn, 0)
                    versionNum = pi.longVersionCode.toString()
                }
            }
        } catch (e: Exception) {
            versionNum = ""
        }
        return versionNum
    }

internal val Context.hostAppName: String
    get() {
        return try {
            // Any failure while resolving the label yields an empty string.
            packageManager.getApplicationLabel(applicationInfo).toString()
        } catch (e: Exception) {
            ""
        }
    }
