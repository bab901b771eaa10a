package com.skplanet.skpad.benefit.presentation.os

import android.content.Context
import android.net.ConnectivityManager

/**
 * The device's network as a reward request sees it: the active network's type (null when there is
 * none) and whether background data is restricted for the app.
 */
class NetworkStatus(private val context: Context) {
    private val connectivityManager: ConnectivityManager?
        get() = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager

    @Suppress("DEPRECATION")
    fun getNetworkType(): String? = connectivityManager?.activeNetworkInfo?.takeIf { it.isConnected }?.typeName

    fun isBackgroundNetworkRestricted(): Boolean =
        connectivityManager?.restrictBackgroundStatus == ConnectivityManager.RESTRICT_BACKGROUND_STATUS_ENABLED
}
