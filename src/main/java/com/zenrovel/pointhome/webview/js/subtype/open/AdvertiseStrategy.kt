/*
 * Turns an "open ad" request from a web page, given as a JSONObject, into one event on the event
 * bus, chosen by its subType. Banner and native requests parse the nested "parameter" string as
 * JSON into position entities, with a default for each missing field. Interstitial and reward
 * requests pass the raw parameter on unchanged. Every path forwards the "callback" string with its
 * event.
 */
package com.zenrovel.pointhome.webview.js.subtype.open

import com.zenrovel.cashblock.unit.adcash.BannerAdSize
import com.zenrovel.pointhome.advertise.entity.ADLoadEntity
import com.zenrovel.pointhome.advertise.entity.BannerPositionEntity
import com.zenrovel.pointhome.advertise.entity.NativePositionEntity
import com.zenrovel.pointhome.core.eventbus.Event
import com.zenrovel.pointhome.core.eventbus.IEventBusBehavior
import com.zenrovel.pointhome.core.utils.LogTracer
import com.zenrovel.pointhome.core.utils.toBooleanValue
import com.zenrovel.pointhome.core.utils.toIntValue
import com.zenrovel.pointhome.core.utils.toLongValue
import com.zenrovel.pointhome.core.utils.toStringValue
import com.zenrovel.pointhome.webview.js.subtype.SubTypeStrategy
import org.json.JSONObject

/**
 * The bus is the only state held, so one instance can serve successive requests.
 */
class AdvertiseStrategy(
    private val realBus: IEventBusBehavior<Event>,
) : SubTypeStrategy {
    override suspend fun execute(paramsJson: JSONObject) {
        // Matching is exact and case-sensitive; any other value is only logged and no event is
        // sent.
        when (paramsJson.toStringValue("subType")) {
            "banner" -> handleOpenBannerAd(json = paramsJson)
            "native" -> handleOpenNativeAd(json = paramsJson)
            "interstitialReward" -> handleRewardAd(json = paramsJson)
            "interstitial" -> handleInterstitialAd(json = paramsJson)
            else -> LogTracer.e { "AcceptUserStrategy:: Undefined SubType ${paramsJson.toStringValue("subType")}" }
        }
    }

    /**
     * 배너 광고 열기 (banner)
     * - realBus.invokeEvent(Event.BannerOpen()) : 배너 광고 배너 열기
     */
    private suspend fun handleOpenBannerAd(json: JSONObject) {
        // JSONObject(String) throws JSONException when the text is not a JSON object, and nothing
        // here catches it, so execute fails without sending an event.
        val parameter = JSONObject(json.toStringValue("parameter"))
        // Missing coordinates default to -1 and a missing size to 0, while the default colour has
        // alpha 00 and so is fully transparent.
        val canvasPosition = BannerPositionEntity(
            positionX = parameter.toIntValue("xPosition", -1),
            positionY = parameter.toIntValue("yPosition", -1),
            width = parameter.toIntValue("width", 0),
            height = parameter.toIntValue("height", 0),
            bgColor = parameter.toStringValue("bgColor", "#00FFFFFF")
        )
        val callback = json.toStringValue("callback")
        realBus.invokeEvent(Event.BannerOpen(adSetting = canvasPosition, callback = callback))
    }

    /**
     * 네이티브 열기(native)
     * - realBus.invokeEvent(Event.NativeOpen()) : 네이티브 열기
     */
    private suspend fun handleOpenNativeAd(json: JSONObject) {
        val parameter = JSONObject(json.toStringValue("parameter"))
        // The fourth argument is always 0 and is not read from parameter; closeButtonSize defaults
        // to 16, closeMargin to 1, and backdrop and closeButton to true.
        val canvasPosition = NativePositionEntity(
            closeDelay = parameter.toLongValue("closeDelay", 0L),
            positionX = parameter.toIntValue("xPosition", -1),
            positionY = parameter.toIntValue("yPosition", -1),
            0,
            closeButtonSize = parameter.toIntValue("closeButtonSize", 16),
            closeMargin = parameter.toIntValue("closeMargin", 1),
            backdrop = parameter.toBooleanValue("backdrop", true),
            closeButton = parameter.toBooleanValue("closeButton", true)
        )
        val callback = json.toStringValue("callback")
        realBus.invokeEvent(Event.NativeOpen(adSetting = canvasPosition, callback = callback))
    }

    private suspend fun handleRewardAd(json: JSONObject) {
        // Unlike banner and native, parameter is not parsed as JSON; the raw string is passed on
        // as placementID.
        val parameter = json.toStringValue("parameter")
        val callback = json.toStringValue("callback")
        LogTracer.d { "Params : $parameter" }
        val entity = ADLoadEntity(
            adSize = BannerAdSize.DYNAMIC,
            placementID = parameter
        )
        realBus.invokeEvent(Event.InterstitialReward(entity, callback))
    }

    private suspend fun handleInterstitialAd(json: JSONObject) {
        val parameter = json.toStringValue("parameter")
        val callback = json.toStringValue("callback")
        LogTracer.d { "Params : $parameter" }

        // This builds the same entity as the reward path, with DYNAMIC size and the raw string as
        // placement ID; only the event type differs.
        val entity = ADLoadEntity(adSize = BannerAdSize.DYNAMIC, placementID = parameter)
        realBus.invokeEvent(Event.Interstitial(entity, callback))
    }
}
