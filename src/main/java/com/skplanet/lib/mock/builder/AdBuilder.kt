/*
 * Collects the values for one ad through mutable properties and nested builder lambdas, then
 * passes them all to the AdEntity constructor in build. The single raw creative and the creatives
 * list are kept apart: the creative calls replace the one map, while creatives appends.
 */
package com.skplanet.lib.mock.builder

import com.skplanet.lib.apiclient.feature.ad.AdEntity

class AdBuilder {
    var id = 0
    private var rawCreative: Map<String, Any?>? = null

    var callToAction: String? = null
    var clickTrackers: List<String>? = null
    var failTrackers: List<String>? = null
    var impressionTrackers: List<String>? = null
    var revenueType: String? = null
    var payload: String? = null
    var extra: Map<String, String>? = null
    var landingType = 0
    var actionReward = 0
    var landingReward = 0
    var meta: Map<String, String>? = null
    var network: String? = null
    var ttl = 0
    var unlockReward = 0
    var adReportData: String? = null
    var rewardStatus: String? = null
    var name: String? = null
    var integrationType: String? = null
    var preferredBrowser: String? = null

    /**
     * Arguments are positional, so their order must match AdEntity's constructor; any property
     * left unset goes in as null or 0.
     */
    fun build() = AdEntity(
        id, rawCreative, callToAction, clickTrackers, failTrackers,
        impressionTrackers, revenueType, payload, extra, landingType,
        actionReward, landingReward, meta, network, ttl, unlockReward,
        adReportData, rewardStatus, name, integrationType, preferredBrowser, creatives
    )

    fun creativeNative(block: CreativeNativeBuilder.() -> Unit) {
        // Calling creativeNative or creativeVideo again overwrites the earlier raw creative, so
        // the last call wins.
        rawCreative = CreativeNativeBuilder().apply(block).build()
    }

    fun creativeVideo(block: CreativeVideoBuilder.() -> Unit) {
        rawCreative = CreativeVideoBuilder().apply(block).build()
    }

    private val creatives: MutableList<Map<String, Any?>> = mutableListOf<Map<String, Any?>>()
    /**
     * Each call adds the maps built inside block after those from earlier calls.
     */
    fun creatives(block: Creatives.() -> Unit) {
        creatives.addAll(Creatives().apply(block))
    }
}
