/*
 * Sends native-to-feed overlay events to BenefitBI under the unit ID injected as @NativeUnitId.
 * Both trackEvent overloads end in the three-argument version, which adds the class ID and version
 * through buildEventAttributes. The enums and data classes are separate from the ones in
 * FeedEventTracker, and this tracker attaches no session ID.
 */
package com.skplanet.skpad.benefit.presentation.bi

import androidx.annotation.VisibleForTesting
import com.skplanet.skpad.benefit.BenefitBI
import com.skplanet.skpad.benefit.presentation.di.NativeUnitId
import javax.inject.Inject

class NativeEventTracker @Inject constructor(@NativeUnitId private val unitId: String) {
    /**
     * toString returns the wire key. WITH_BASE_REWARD is not used in this class, so callers have
     * to add it themselves through toString().
     */
    enum class EventAttributeKey(private val key: String) {
        EVENT_CLASS_ID("event_class_id"),
        EVENT_CLASS_VERSION("event_class_version"),
        WITH_BASE_REWARD("with_base_reward");

        override fun toString(): String {
            return key
        }
    }

    enum class EventType(private val key: String) {
        NATIVE_TO_FEED_OVERLAY_SHOW("native_to_feed_overlay_show"),
        NATIVE_TO_FEED_OVERLAY_CLICK("native_to_feed_overlay_click");

        override fun toString(): String {
            return key
        }
    }

    enum class EventName(private val key: String) {
        FEED_ENTRY("feed_entry");

        override fun toString(): String {
            return key
        }
    }

    data class EventClass(
        val eventType: EventType,
        val eventName: EventName
    )

    data class EventClassInfo(
        val uuid: String,
        val version: Int
    )

    /**
     * Both possible EventType values are paired with FEED_ENTRY here, so every call that uses
     * FEED_ENTRY gets class info attached.
     */
    @VisibleForTesting
    val eventClassDictionary = mapOf(
        EventClass(EventType.NATIVE_TO_FEED_OVERLAY_SHOW, EventName.FEED_ENTRY) to EventClassInfo("04447d7f-d0c3-469e-a1e6-2278203c7cb6", 1),
        EventClass(EventType.NATIVE_TO_FEED_OVERLAY_CLICK, EventName.FEED_ENTRY) to EventClassInfo("322e805c-8a2e-46c4-b0ae-2c6f9d18928e", 1)
    )

    /**
     * Copies the caller's attributes and then writes the class fields, which replace any of the
     * same keys the caller supplied. An empty result becomes null.
     */
    private fun buildEventAttributes(eventType: EventType, eventName: EventName, eventAttributes: Map<String, Any>?): Map<String, Any>? {
        val eventMap = mutableMapOf<String, Any>().apply {
            if (eventAttributes != null) {
                putAll(eventAttributes)
            }

            val eventClassInfo = eventClassDictionary[EventClass(eventType, eventName)]
            eventClassInfo?.let {
                put(EventAttributeKey.EVENT_CLASS_ID.toString(), eventClassInfo.uuid)
                put(EventAttributeKey.EVENT_CLASS_VERSION.toString(), eventClassInfo.version)
            }
        }

        return if (eventMap.isNotEmpty()) {
            eventMap
        } else {
            null
        }
    }

    fun trackEvent(eventType: EventType, eventName: EventName) {
        // A plain null is enough here because only one three-argument overload exists.
        trackEvent(eventType, eventName, null)
    }

    /**
     * Since every current pair is registered, the map passed on is never null; it always holds at
     * least the class ID and version.
     */
    fun trackEvent(
        eventType: EventType,
        eventName: EventName,
        eventAttributes: Map<String, Any>?
    ) {
        BenefitBI.trackEvent(
            unitId,
            eventType.toString(),
            eventName.toString(),
            buildEventAttributes(eventType, eventName, eventAttributes)
        )
    }
}
