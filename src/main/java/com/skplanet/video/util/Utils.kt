/*
 * Reads device state from Android system services. It reports whether the active network is
 * connected, classifies that network as wifi, 2G, 3G, 4G or Unknown, and tells whether the screen
 * is interactive. getNetworkTypeName and isWifi are both derived from getNetworkType, and the
 * Context overload of isScreenOn delegates to the PowerManager overload.
 */
package com.skplanet.video.util

import android.content.Context
import android.net.ConnectivityManager
import android.os.PowerManager
import android.telephony.TelephonyManager

object Utils {
    fun getNetworkType(context: Context):NetworkType {
        val telephonyManager: TelephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // A missing active network, or one that is not connected, falls through to Unknown.
        connectivityManager.activeNetworkInfo?.let {
            if(it.isConnected){
                // Any connected network that is not Wi-Fi is classified by the cellular radio
                // type, whatever kind of network it is.
                return if(it.type == ConnectivityManager.TYPE_WIFI) {
                    return NetworkType.NETWORK_TYPE_WIFI
                }else {
                    // Reading networkType can throw SecurityException when the app lacks
                    // phone-state permission; that case is mapped to Unknown.
                    try{
                        when(telephonyManager.networkType) {
                            TelephonyManager.NETWORK_TYPE_GPRS,
                            TelephonyManager.NETWORK_TYPE_EDGE,
                            TelephonyManager.NETWORK_TYPE_CDMA,
                            TelephonyManager.NETWORK_TYPE_1xRTT,
                            TelephonyManager.NETWORK_TYPE_IDEN ->  NetworkType.NETWORK_TYPE_2G
                            TelephonyManager.NETWORK_TYPE_EVDO_0,
                            TelephonyManager.NETWORK_TYPE_EVDO_A,
                            TelephonyManager.NETWORK_TYPE_EVDO_B,
                            TelephonyManager.NETWORK_TYPE_HSDPA,
                            TelephonyManager.NETWORK_TYPE_HSPA,
                            TelephonyManager.NETWORK_TYPE_HSUPA,
                            TelephonyManager.NETWORK_TYPE_UMTS,
                            TelephonyManager.NETWORK_TYPE_HSPAP,
                            TelephonyManager.NETWORK_TYPE_EHRPD ->  NetworkType.NETWORK_TYPE_3G
                            // Only LTE counts as 4G; every unlisted radio type goes to Unknown.
                            TelephonyManager.NETWORK_TYPE_LTE ->  NetworkType.NETWORK_TYPE_4G
                            else -> NetworkType.Unknown
                        }
                    } catch (e: SecurityException) {
                        NetworkType.Unknown
                    }
                }
            }
        }

        return NetworkType.Unknown
    }

    fun getNetworkTypeName(context: Context):String {
        // Returns the enum constant's name, such as "NETWORK_TYPE_WIFI", not its typeName "wifi".
        return getNetworkType(context).name
    }

    fun isNetworkConnected(context: Context): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        connectivityManager.activeNetworkInfo?.let {
            // With no active network, the result is false.
            return it.isConnected
        }

        return false
    }

    fun isScreenOn(context: Context): Boolean {
        val pm: PowerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager

        return isScreenOn(pm)
    }

    fun isWifi(context: Context) :Boolean {
        return getNetworkType(context) == NetworkType.NETWORK_TYPE_WIFI
    }

    fun isScreenOn(pm: PowerManager): Boolean {
        return pm.isInteractive
    }

    /**
     * typeName holds a short label for each type; getNetworkTypeName returns the constant name
     * instead.
     */
    enum class NetworkType constructor(val typeName:String){
        NETWORK_TYPE_WIFI("wifi"),NETWORK_TYPE_2G("2G"),NETWORK_TYPE_3G("3G"),
        NETWORK_TYPE_4G("4G"),Unknown("Unknown")
    }
}
