/*
 * Turns an SDK creative into the ad loader's request: network becomes an AdnNetwork, and
 * adnAdLoadData adds the placement, publisher id and referrer url to it.
 */
package com.skplanet.skpad.benefit.core.models

import com.google.gson.annotations.SerializedName
import com.skplanet.adnadloader.AdnAdLoadData
import com.skplanet.adnadloader.AdnAdLoadData.AdnNetwork

/**
 * A native ad that an ad network SDK loads and renders; the campaign names the network and its
 * placement.
 */
data class CreativeSdk(
    @SerializedName("network")
    var network: String,
    @SerializedName("placement_id")
    val placementId: String,
    @SerializedName("publisher_id")
    val publisherId: String? = null,
    @SerializedName("referrer_url")
    val referrerUrl: String? = null
) : Creative() {

    /**
     * IGAW_NATIVE and ADFIT are renamed; any other network string goes to AdnNetwork.valueOf
     * unchanged, so it must match a constant name exactly.
     */
    val adnNetwork: AdnNetwork
        get() = when (network) {
            "IGAW_NATIVE" -> AdnNetwork.IGAWORKS_NATIVE
            "ADFIT" -> AdnNetwork.ADFIT_NATIVE
            else -> AdnNetwork.valueOf(network)
        }

    /**
     * Built anew on every read, so a later change to network is picked up.
     */
    val adnAdLoadData: AdnAdLoadData
        get() {
            return AdnAdLoadData.Builder(adnNetwork, this.placementId)
                .setReferralUrl(referrerUrl)
                .setPublisherId(publisherId)
                .build()
        }
}
