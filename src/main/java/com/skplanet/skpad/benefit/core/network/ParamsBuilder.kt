/*
 * Collects form parameters in insertion order under the server's field names. Callers add values
 * they hold, add(key) alone reads the value from the device or app, userProfile copies the user's
 * ids, and build turns the result into the request map. A key still null at build time is sent as
 * an empty string unless compact ran first.
 */
package com.skplanet.skpad.benefit.core.network

import android.content.Context
import android.os.Build
import android.telephony.TelephonyManager
import com.skplanet.skpad.benefit.base.BuildConfig
import com.skplanet.skpad.benefit.core.ad.AdType
import com.skplanet.skpad.benefit.core.models.UserProfile
import com.skplanet.video.util.Utils
import java.util.Locale
import java.util.TimeZone

/**
 * The form parameters of the ad and article requests. add(key) fills a device or app value itself;
 * compact() drops the keys left empty; build() gives the map.
 */
class ParamsBuilder(private val context: Context) {

    /**
     * Keys with no device source, such as Size, AppId or UnitId, get null from add(key), so their
     * value must be passed in.
     */
    enum class Key(val param: String) {
        Size("size"), OsVersion("os_version"), UserAgent("user_agent"), AppId("app_id"), UnitId("unit_id"),
        SdkVersion("sdk_version"), AppVersionCode("app_version_code"), AppVersionName("app_version_name"),
        Locale("locale"), TimeZone("timezone"), DeviceName("device_name"), Types("types"), MccMnc("mcc_mnc"),
        NetworkType("network_type"), UnitDeviceToken("unit_device_token"), RevenueTypes("revenue_types"),
        CpsCategory("cps_category"), PlaceType("place_type")
    }

    private val params = LinkedHashMap<String, String?>()

    fun add(key: Key, value: String?): ParamsBuilder {
        params[key.param] = value
        return this
    }

    /**
     * Types with an empty json string are dropped and the rest wrapped in braces: types with json
     * strings a and b give {a,b}; an empty list gives {}, which compact keeps.
     */
    fun add(key: Key, types: List<AdType>): ParamsBuilder =
        add(key, types.filter { it.jsonString.isNotEmpty() }.joinToString(",", "{", "}") { it.jsonString })

    fun add(key: Key): ParamsBuilder = add(key, deviceValue(key))

    fun userProfile(profile: UserProfile?): ParamsBuilder {
        if (profile != null) {
            params["user_id"] = profile.userId
            params["ifa"] = profile.adId
            // The id getter returns 0 when the id is unset or not a number, so only a positive id
            // is sent.
            params["device_id"] = profile.userDeviceId.takeIf { it > 0 }?.toString()
            params["session_key"] = profile.sessionKey
            // Birth year 0 means none was given; birthday is then left out entirely rather than
            // stored as null.
            if (profile.birthYear > 0) params["birthday"] = profile.birthYear.toString()
            params["gender"] = profile.gender?.name
        }
        return this
    }

    fun pagingKey(pagingKey: String?): ParamsBuilder {
        params["paging_key"] = pagingKey
        return this
    }

    fun queryKey(queryKey: String?): ParamsBuilder {
        params["query_key"] = queryKey
        return this
    }

    fun categories(categories: String?): ParamsBuilder {
        params["categories"] = categories
        return this
    }

    fun compact(): ParamsBuilder {
        params.entries.removeAll { it.value.isNullOrEmpty() }
        return this
    }

    fun build(): Map<String, String> = params.mapValues { it.value ?: "" }

    private fun deviceValue(key: Key): String? = when (key) {
        Key.OsVersion -> Build.VERSION.RELEASE
        Key.UserAgent -> System.getProperty("http.agent")
        Key.SdkVersion -> BuildConfig.VERSION_CODE.toString()
        Key.AppVersionCode -> packageInfo()?.versionCode?.toString()
        Key.AppVersionName -> packageInfo()?.versionName
        Key.Locale -> Locale.getDefault().toString()
        Key.TimeZone -> TimeZone.getDefault().id
        Key.DeviceName -> Build.MODEL
        Key.MccMnc -> (context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager)?.networkOperator
        Key.NetworkType -> Utils.getNetworkTypeName(context)
        else -> null
    }

    @Suppress("DEPRECATION")
    private fun packageInfo() = try {
        context.packageManager.getPackageInfo(context.packageName, 0)
    } catch (e: Exception) {
        null
    }
}
