/*
 * Sends profile-screen analytics events to BenefitBI for one unit ID, using enums whose toString
 * gives the wire keys. Each trackEvent call copies the caller's attributes, adds the event class
 * id and version looked up by the type/name pair, and passes the result on. The map covers every
 * EventType and EventName combination, so every event carries those two extra keys.
 */
package com.skplanet.skpad.benefit.profile.bi

import com.skplanet.skpad.benefit.BenefitBI

class ProfileEventTracker(private val unitId: String) {

    enum class EventType(private val key: String) {
        PROFILE("profile");

        override fun toString() = key
    }

    enum class EventName(private val key: String) {
        SHOW("show"),
        SKIP("skip"),
        CLOSE("close"),
        TRY_SUBMIT("try_submit"),
        SUBMIT_SUCCESS("submit_success"),
        SUBMIT_FAILED("submit_failed");

        override fun toString() = key
    }

    enum class EventAttributesKey(private val key: String) {
        REASON("reason");

        override fun toString() = key
    }

    enum class EventAttributesReasonValue(private val key: String) {
        BIRTH_YEAR("birth_year"),
        GENDER("gender"),
        UNKNOWN("unknown");

        override fun toString() = key
    }

    private data class EventClass(
        val eventType: EventType,
        val eventName: EventName
    )

    private data class EventClassInfo(
        val uuid: String,
        val version: Int
    )

    /**
     * Keyed by EventClass, whose data-class equality lets a freshly built pair find its entry;
     * withDefault only affects getValue, and the indexed lookup below returns null for a missing
     * pair anyway.
     */
    private val eventClassInfos: Map<EventClass, EventClassInfo?> = mapOf(
        EventClass(eventType = EventType.PROFILE, eventName = EventName.SHOW) to EventClassInfo("e291d456-64d0-4be4-a612-2e5fdddb3039", 1),
        EventClass(eventType = EventType.PROFILE, eventName = EventName.SKIP) to EventClassInfo("05dbb7ae-bc37-42b6-ae83-9ce436263eb6", 1),
        EventClass(eventType = EventType.PROFILE, eventName = EventName.CLOSE) to EventClassInfo("fc80513b-45f1-4192-9097-7ee4cc1380fd", 1),
        EventClass(eventType = EventType.PROFILE, eventName = EventName.TRY_SUBMIT) to EventClassInfo("b98f0fdc-81d8-41e8-963c-28e4d6f3fee3", 1),
        EventClass(eventType = EventType.PROFILE, eventName = EventName.SUBMIT_SUCCESS) to EventClassInfo("a175afac-ba5a-4216-a140-9064712c42a9", 1),
        EventClass(eventType = EventType.PROFILE, eventName = EventName.SUBMIT_FAILED) to EventClassInfo("1a84d003-dd0e-45e5-a21b-11e7eeb118eb", 1)
    ).withDefault { null }

    private fun buildAttributes(
        eventType: EventType,
        eventName: EventName,
        inputAttributes: Map<String, Any>?
    ): Map<String, Any>? {
        val attributes = mutableMapOf<String, Any>()
        inputAttributes?.let { attributes.putAll(inputAttributes) }

        eventClassInfos[EventClass(eventType, eventName)]?.let {
            // These are written after the caller's attributes, so they overwrite any caller
            // entries with the same names.
            attributes["event_class_id"] = it.uuid
            attributes["event_class_version"] = it.version
        }

        // Null only for an unmapped pair with no caller attributes; with the current map this
        // never happens.
        return if (attributes.isEmpty()) null else attributes
    }

    fun trackEvent(
        eventType: EventType,
        eventName: EventName
    ) {
        // Passes null attributes on, but the event still gets its class id and version.
        trackEvent(eventType, eventName, null)
    }

    fun trackEvent(
        eventType: EventType,
        eventName: EventName,
        attributes: Map<String, Any>?
    ) {
        BenefitBI.trackEvent(
            this.unitId,
            eventType.toString(),
            eventName.toString(),
            buildAttributes(eventType, eventName, attributes)
        )
    }
}
