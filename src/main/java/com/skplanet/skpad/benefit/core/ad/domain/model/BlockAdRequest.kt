/*
 * Describes an ad to block and flattens it into the string map that requestBlockAd sends.
 */
package com.skplanet.skpad.benefit.core.ad.domain.model

import android.text.TextUtils

data class BlockAdRequest(
        var campaignId: Int,
        var campaignName: String?,
        var deviceId: Int,
        var vdid: String,
        var ifa: String,
        var appId: String,
        var unitId: String
) {
    fun toMap(): Map<String, String> {
        val map = HashMap<String, String>()
        map["campaign_id"] = campaignId.toString()
        // isEmpty is true for both null and "", so campaign_name is left out in either case and
        // the !! below cannot fail. Every other key is always present, and ints become decimal
        // strings, for example 42 becomes "42".
        if (!TextUtils.isEmpty(campaignName)) {
            map["campaign_name"] = campaignName!!
        }
        map["device_id"] = deviceId.toString()
        map["vd_id"] = vdid
        map["ifa"] = ifa
        map["app_id"] = appId
        map["unit_id"] = unitId
        return map
    }
}
