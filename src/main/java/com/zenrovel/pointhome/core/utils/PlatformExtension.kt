/*
 * Context extensions that read package data (assets, manifest meta-data, app label, package name,
 * version name and code), the active network's internet capability and ANDROID_ID. Each wraps its
 * lookup in try/catch and returns a fallback instead: null, "NONE", "" or true.
 */
package com.zenrovel.pointhome.core.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.provider.Settings

internal fun Context.assetText(fileName: String): String? {
    return try {
        assets.open(fileName).let { readStream ->
            val buffer = ByteArray(readStream.available())
            readStream.read(buffer)
            readStream.close()
            String(buffer, charset(Charsets.UTF_8.name()))
        }
    } catch (e: Exception) {
        // A failure such as a missing asset is logged through the gated LogTracer and reported as
        // null.
        LogTracer.e { "Context.assetText -> Exception -> { e:${e.message} }" }
        null
    }
}

internal fun Context.metaDataValue(keyName: String): String? {
    try {
        packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA).let {
            // A missing key becomes an empty string, which the next step treats as absent; a null
            // metaData bundle throws and is caught, so both cases end in null.
            it.metaData.get(keyName)?.toString() ?: ""
        }.let {
            // Only non-empty values are returned, converted with toString; an Int entry of 123
            // comes back as "123".
            if (it.isNotEmpty()) return it
        }
    } catch (_: Exception) {
    }
    return null
}

internal val Context.partnerAppName: String
    get() {
        return try {
            // API 33 and above take the flags-object overload, older releases the int overload;
            // any failure gives "NONE".
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                packageManager.getApplicationInfo(packageName, PackageManager.ApplicationInfoFlags.of(0)).let {
                    packageManager.getApplicationLabel(it)
                }
            } else {
                @Suppress("DEPRECATION")
                packageManager.getApplicationInfo(packageName, 0).let {
                    packageManager.getApplicationLabel(it)
                }
            }.toString()
        } catch (e: Exception) {
            "NONE"
        }
    }

internal val Context.partnerAppPackageName: String
    get() {
        return try {
            // The !! turns a null packageName into an exception that the catch maps to "NONE".
            packageName!!
        } catch (e: Exception) {
            "NONE"
        }
    }

internal val Context.partnerAppVersionName: String
    get() {
        return try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // If the flags overload is missing at runtime, the int overload is used instead.
                try {
                    packageManager.getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(0)).versionName
                } catch (noSuch: NoSuchMethodError) {
                    @Suppress("DEPRECATION")
                    packageManager.getPackageInfo(packageName, 0).versionName
                }
            } else {
                @Suppress("DEPRECATION")
                packageManager.getPackageInfo(packageName, 0).versionName
            }
        } catch (e: Exception) {
            // Both an exception and a null versionName end up as "NONE" through the elvis.
            null
        } ?: "NONE"
    }

internal val Context.partnerAppVersionCode: String
    get() {
        return try {
            // From API 28 the long version code is read, below it the int versionCode; a code of
            // 42 returns "42".
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                try {
                    val packageInfo = packageManager.getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(0))
                    packageInfo.longVersionCode.toString()
                } catch (noSuch: NoSuchMethodError) {
                    @Suppress("DEPRECATION")
                    packageManager.getPackageInfo(packageName, 0).longVersionCode.toString()
                }
            } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                @Suppress("DEPRECATION")
                packageManager.getPackageInfo(packageName, 0).versionCode.toString()
            } else {
                val packageInfo = packageManager.getPackageInfo(packageName, 0)
                packageInfo.longVersionCode.toString()
            }
        } catch (e: Exception) {
            "NONE"
        }
    }

/**
 * network state
 */
internal fun Context.checkNetworkState(): Boolean {
    return try {
        // A null service makes !! throw, which the catch handles.
        val connectivityManager = getSystemService(ConnectivityManager::class.java)!!
        // No active network, or no capabilities for it, counts as offline; otherwise only the
        // INTERNET capability is tested.
        val network = connectivityManager.activeNetwork ?: return false
        val status = connectivityManager.getNetworkCapabilities(network) ?: return false
        return status.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    } catch (e: Exception) {
        LogTracer.e { "Context.checkNetworkState -> Exception -> { e:${e.message} }" }
        // An exception reports the device as online rather than offline.
        true
    }
}

@SuppressLint("HardwareIds")
internal fun Context.deviceAndroidID(): String {
    return try {
        // A null setting and the exception path both give "", so callers see "" for any missing
        // ID.
        Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID) ?: ""
    } catch (e: Exception) {
        LogTracer.e { "Context.deviceAndroidID -> Exception -> { e:${e.message} }" }
        ""
    }
}
