/*
 * Assembles the HTTP header map the SDK sends, keyed by the HeaderKey names. buildDefaultHeaders
 * combines constructor values with the device locale, time zone, build info, app package data and
 * the persisted UUID from UuidUtil. buildHeadersWithAuthToken adds Authorization on top of those,
 * and buildUserAgent joins the SDK, app and OS descriptions.
 */
package com.skplanet.lib.header

import android.content.Context
import android.os.Build
import java.util.HashMap
import java.util.Locale
import java.util.TimeZone

// Builds the default request headers sent by the SDK.
class HeaderBuilder(
    private val appId: String,
    private val sdkName: String,
    private val sdkVersionName: String,
    private val sdkVersionCode: Int
) {

    /**
     * Joins language and country with a hyphen, so en_US gives "en-US" and a locale without a
     * country gives "en-".
     */
    private fun buildAcceptLanguage(): String {
        val locale = Locale.getDefault()
        return "${locale.language}-${locale.country}"
    }

    /**
     * Produces "Android/<release>", then a space and a parenthesised, semicolon-separated list of
     * the SDK level and device fields.
     */
    private fun buildAndroidOSInfoString(): String {
        return with(
            arrayOf(
                "Android/${Build.VERSION.RELEASE}",
                "(${Build.VERSION.SDK_INT};${Build.MODEL};${Build.MANUFACTURER};${Build.DEVICE};${Build.BRAND};${Build.PRODUCT})"
            )
        ) { joinToString(" ") }
    }

    private fun buildAuthToken(token: String): String {
        return "Bearer $token"
    }

    private fun buildAppInfoString(context: Context): String {
        val packageName = context.packageName

        // Flag 0 requests only basic package info; a null package manager leaves both the version
        // name and the code empty.
        val packageInfo = context.packageManager?.getPackageInfo(packageName, 0)

        val appVersionName = packageInfo?.versionName.orEmpty()
        // longVersionCode exists only from API 28 (P), so older releases read the deprecated int
        // versionCode.
        val appVersionCode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            packageInfo?.longVersionCode?.toString().orEmpty()
        } else {
            @Suppress("DEPRECATION") packageInfo?.versionCode?.toString().orEmpty()
        }

        // For example, version name 1.2 and code 12 give "<package>/1.2 (12)".
        return "$packageName/$appVersionName ($appVersionCode)"
    }

    private fun buildSDKInfoString(): String {
        return "$sdkName/$sdkVersionName ($sdkVersionCode)"
    }

    private fun buildTimezone(): String = TimeZone.getDefault().id

    fun buildDefaultHeaders(context: Context): Map<String, String> = hashMapOf<String, String>().apply {
        put(HeaderKey.UserAgent.toString(), buildUserAgent(context))
        put(HeaderKey.SKPAdSDKAgent.toString(), buildSDKInfoString())
        put(HeaderKey.SKPAdAppID.toString(), appId)
        put(HeaderKey.AcceptLanguage.toString(), buildAcceptLanguage())
        put(HeaderKey.Timezone.toString(), buildTimezone())
        put(HeaderKey.SKPAdUUID.toString(), UuidUtil.getUuid(context))
    }

    /**
     * Copies the defaults into a fresh HashMap before adding "Bearer <token>" under Authorization.
     */
    fun buildHeadersWithAuthToken(context: Context, authToken: String): Map<String, String> = HashMap(buildDefaultHeaders(context)).apply {
        put(HeaderKey.Authorization.toString(), buildAuthToken(authToken))
    }

    fun buildUserAgent(context: Context): String {
        return "${buildSDKInfoString()} ${buildAppInfoString(context)} ${buildAndroidOSInfoString()}"
    }

    /**
     * Header names whose toString returns the wire name, which the builders use as map keys.
     */
    enum class HeaderKey(private val key: String) {
        Authorization("Authorization"),
        UserAgent("User-Agent"),
        SKPAdSDKAgent("SKPAd-SDK-Agent"),
        SKPAdAppID("SKPAd-App-ID"),
        AcceptLanguage("Accept-Language"),
        Timezone("Time-Zone"),
        SKPAdUUID("SKPAd-UUID");

        override fun toString() = key
    }
}
