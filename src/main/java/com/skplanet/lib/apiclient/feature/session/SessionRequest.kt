/*
 * Describes the parameters of a device request to /v4/devices: five required strings are fixed at
 * construction, while vd_id and the remaining fields are mutable and set afterwards. Each property
 * carries its parameter name in @Key.
 */
package com.skplanet.lib.apiclient.feature.session

import com.skplanet.lib.paramsbuilder.annotation.Key
import com.skplanet.lib.paramsbuilder.annotation.Params

@Params(path = "/v4/devices")
data class SessionRequest(
    @Key("ad_id")
    val adId: String,

    @Key("app_id")
    val appId: String,

    @Key("device_name")
    val deviceName: String,

    @Key("locale")
    val locale: String,

    @Key("resolution")
    val resolution: String,

    @Key("vd_id")
    var vdid: String? = null
) {
    /**
     * Body properties start null. Kotlin leaves them out of the data class's equals, hashCode,
     * copy and toString.
     */
    @Key("serial_num")
    var serialNumber: String? = null

    @Key("hmac")
    var hmac: String? = null

    @Key("device_id")
    var deviceId: String? = null

    @Key("carrier")
    var carrier: String? = null

    /**
     * The two flags default to false rather than null, so they always carry a value.
     */
    @Key("is_in_battery_optimizations")
    var isInBatteryOptimizations: Boolean = false

    @Key("is_background_restricted")
    var isBackgroundRestricted: Boolean = false

    @Key("app_version_code")
    var appVersionCode: Int? = null

    @Key("app_version_name")
    var appVersionName: String? = null

    @Key("app_version")
    var appVersion: Int? = null

    @Key("package")
    var packageName: String? = null

    @Key("sdk_version")
    var sdkVersion: Int? = null

    @Key("birthday")
    var birthday: String? = null

    @Key("gender")
    var gender: String? = null

    @Key("birth_year")
    var birthYear: Int? = null
}
