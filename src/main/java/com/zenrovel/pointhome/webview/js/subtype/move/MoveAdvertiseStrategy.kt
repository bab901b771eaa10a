/*
 * Turns a JSON command from the web page into an ad-move event. execute picks the banner or native
 * handler by "subType" and only logs unknown values. Each handler reads layout values from the
 * "parameter" field, filling in a default for every missing key. It then packs them into a
 * position entity and posts it with the message's "callback" string on the bus given at
 * construction.
 */
package com.zenrovel.pointhome.webview.js.subtype.move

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

internal class MoveAdvertiseStrategy(private val realBus: IEventBusBehavior<Event>) : SubTypeStrategy {
    companion object {
        private const val TAG = "[MoveAdvertiseStrategy]"
    }

    override suspend fun execute(json: JSONObject) {
        val subType = json.toStringValue("subType")
        when (subType) {
            "banner" -> handleMoveBannerAd(json)
            "native" -> handleMoveNativeAd(json)
            else -> LogTracer.e { "$TAG Undefined SubType $subType" }
        }
    }

    private suspend fun handleMoveBannerAd(json: JSONObject) {
        // "parameter" is read as a string holding JSON and parsed a second time. If that string is
        // not valid JSON, the JSONObject constructor throws JSONException, and execute does not
        // catch it.
        val parameters = JSONObject(json.toStringValue("parameter"))
        // Missing coordinates default to -1, and missing sizes default to 0. For example, the
        // parameter {"xPosition":10} gives x 10, y -1, width 0 and height 0.
        val xPosition = parameters.toIntValue("xPosition", -1)
        val yPosition = parameters.toIntValue("yPosition", -1)
        val width = parameters.toIntValue("width", 0)
        val height = parameters.toIntValue("height", 0)
        val bgColor = parameters.toStringValue("bgColor", "#00FFFFFF")
        val callback = json.toStringValue("callback")
        LogTracer.d { "$TAG handleMoveBannerAd with x:$xPosition, y:$yPosition, w:$width, h:$height, bgColor:$bgColor" }
        realBus.invokeEvent(Event.BannerMove(BannerPositionEntity(xPosition, yPosition, width, height, bgColor), callback))
    }

    private suspend fun handleMoveNativeAd(json: JSONObject) {
        // This parses the same string-encoded "parameter" field as the banner handler, with the
        // same exception if the string is not valid JSON.
        val parameters = JSONObject(json.toStringValue("parameter"))
        val xPosition = parameters.toIntValue("xPosition", -1)
        val yPosition = parameters.toIntValue("yPosition", -1)
        val closeDelay = parameters.toLongValue("closeDelay", 0L)
        val closeButtonSize = parameters.toIntValue("closeButtonSize", 16)
        val closeMargin = parameters.toIntValue("closeMargin", 1)
        val backdrop = parameters.toBooleanValue("backdrop", true)
        val closeButton = parameters.toBooleanValue("closeButton", true)
        val callback = json.toStringValue("callback")
        LogTracer.d { "$TAG handleMoveNativeAd with x:$xPosition, y:$yPosition, closeDelay:$closeDelay, closeButtonSize:$closeButtonSize, closeMargin:$closeMargin, backdrop:$backdrop, closeButton:$closeButton" }
        // Arguments are positional: closeDelay comes first, then x and y. The fourth value is
        // always 0 and is never read from the message. For example, an empty parameter object
        // yields (0, -1, -1, 0, 16, 1, true, true).
        realBus.invokeEvent(
            Event.NativeMove(
                NativePositionEntity(
                    closeDelay,
                    xPosition,
                    yPosition,
                    0,
                    closeButtonSize,
                    closeMargin,
                    backdrop,
                    closeButton
                ), callback
            )
        )
    }
}
