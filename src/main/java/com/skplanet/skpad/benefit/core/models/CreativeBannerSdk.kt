/*
 * Holds a banner creative for an external ad network, read from JSON by Gson. adnNetwork maps the
 * network string to the loader's enum, and adnAdLoadData builds a new load request from it on each
 * access.
 */
package com.skplanet.skpad.benefit.core.models

import com.google.gson.annotations.SerializedName
import com.skplanet.adnadloader.AdnAdLoadData
import com.skplanet.adnadloader.AdnAdLoadData.AdnNetwork

data class CreativeBannerSdk(
    @SerializedName("network")
    var network: String,
    @SerializedName("bg_url")
    val background: String? = null,
    @SerializedName("placement_id")
    val placementId: String,
    @SerializedName("publisher_id")
    val publisherId: String? = null,
    @SerializedName("referrer_url")
    val referrerUrl: String? = null
) : Creative() {

    val adnNetwork: AdnNetwork
        get() = when (network) {
            "IGAW_NATIVE" -> AdnNetwork.IGAWORKS_NATIVE
            "IGAW_BANNER" -> AdnNetwork.IGAWORKS_BANNER
            "ADFIT" -> AdnNetwork.ADFIT_BANNER
            "FIVE" -> AdnNetwork.FIVE_BANNER
            else -> AdnNetwork.valueOf(network)
        }

    val adnAdLoadData: AdnAdLoadData
        get() {
            return AdnAdLoadData.Builder(adnNetwork, this.placementId)
                .setReferralUrl(referrerUrl)
                .setPublisherId(publisherId)
                .build()
        }
}
