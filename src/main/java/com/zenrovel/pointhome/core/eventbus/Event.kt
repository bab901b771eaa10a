/*
 * A closed set of event types, each carrying its own payload. Being sealed, a `when` over an Event
 * can cover every subtype without an else branch. Ad events pair a position or load entity with a
 * callback string, while the remaining events carry a widget string, a browser request or a JSON
 * object.
 */
package com.zenrovel.pointhome.core.eventbus

import androidx.annotation.Keep
import com.zenrovel.pointhome.advertise.entity.ADLoadEntity
import com.zenrovel.pointhome.advertise.entity.BannerPositionEntity
import com.zenrovel.pointhome.advertise.entity.NativePositionEntity
import org.json.JSONObject

/**
 * Keep stops code shrinkers from removing or renaming these classes.
 */
@Keep
sealed class Event {
    /**
     * A singleton with no payload, so every Expire is the same instance.
     */
    object Expire : Event()

    data class Widget(val eventData: String) : Event()

    data class Interstitial(val adLoadEntity: ADLoadEntity, val callback: String) : Event()

    data class InterstitialReward(val adLoadEntity: ADLoadEntity, val callback: String) : Event()

    data class BannerLoad(val adLoadEntity: ADLoadEntity, val callback: String) : Event()

    data class BannerOpen(val adSetting: BannerPositionEntity, val callback: String) : Event()

    data class BannerMove(val adSetting: BannerPositionEntity, val callback: String) : Event()

    /**
     * Close and hide events carry only the callback string, with no position data.
     */
    data class BannerClose(val callback: String) : Event()

    data class BannerHide(val callback: String) : Event()

    data class NativeLoad(val adLoadEntity: ADLoadEntity, val callback: String) : Event()

    data class NativeOpen(val adSetting: NativePositionEntity, val callback: String) : Event()

    data class NativeMove(val adSetting: NativePositionEntity, val callback: String) : Event()

    data class NativeClose(val callback: String) : Event()

    data class NativeHide(val callback: String) : Event()

    data class InWebBrowser(val url: String, val isFullScreen: Boolean) : Event()

    /**
     * JSONObject does not override equals, so two Main events compare their data by reference.
     */
    data class Main(val data: JSONObject) : Event()
}
