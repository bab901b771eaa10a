/*
 * Sends analytics events to BenefitBI, tagging each one with a category string taken from
 * EventType.
 */
package com.skplanet.skpad.benefit.core.application

import com.skplanet.skpad.benefit.BenefitBI
import javax.inject.Inject

class ApplicationEventTracker @Inject constructor() {

    fun trackEvent(eventType: EventType, eventName: String) {
        BenefitBI.trackEvent("", eventType.toString(), eventName)
    }

    fun trackEvent(eventType: EventType, eventName: String, map: Map<String, Any>?) {
        BenefitBI.trackEvent("", eventType.toString(), eventName, map)
    }

    /**
     * toString returns the key, so the tracker sends "skpad-benefit" or "publisher-app" as the
     * event type.
     */
    enum class EventType(private val key: String) {
        SKPAD("skpad-benefit"),
        PUBLISHERAPP("publisher-app");

        override fun toString(): String {
            return key
        }
    }
}
