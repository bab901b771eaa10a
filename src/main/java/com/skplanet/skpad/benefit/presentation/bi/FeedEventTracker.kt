/*
 * Sends feed analytics events to BenefitBI under the unit ID given at construction. Every
 * trackEvent overload ends in the four-argument version. That version first copies the caller's
 * attributes and adds a session ID, then buildEventAttributes adds the event class ID and version
 * when the type/name pair appears in eventClassDictionary. The resulting map, or null if it ends
 * up empty, is passed on together with the string keys of the type and name.
 */
package com.skplanet.skpad.benefit.presentation.bi

import androidx.annotation.VisibleForTesting
import com.skplanet.skpad.benefit.BenefitBI

class FeedEventTracker(private val unitId: String) {
    /**
     * Attribute names used as map keys. toString returns the wire key, so callers must use
     * toString() rather than name to get strings such as "session_id".
     */
    enum class EventAttributeKey(private val key: String) {
        EVENT_CLASS_ID("event_class_id"),
        EVENT_CLASS_VERSION("event_class_version"),
        UNIT_ID("unit_id"),
        REFERRER("referrer"),
        ENTRY_POINT("entry_point"),
        ENTRY_POINT_UNIT_ID("entry_point_unit_id"),
        ENTRY_POINT_SESSION_ID("entry_point_session_id"),
        DURATION("duration"),
        VISIBILITY("visibility"),
        OPTION("option"),
        SESSION_ID("session_id"),
        CUSTOM_ENTRY_POINT_NAME("custom_entry_point_name");

        override fun toString(): String {
            return key
        }
    }
    /**
     * Event types whose toString() gives the string sent to BenefitBI, for example FEED_CREATE
     * gives "feed_fragment_create".
     */
    enum class EventType(private val key: String) {
        FEED("feed"),
        FEED_CREATE("feed_fragment_create"),
        FEED_DESTROY("feed_fragment_destroy"),
        FEED_SCROLL_DOWN("feed_scrolldown"),
        FEED_CLICK("feed_click"),
        FEED_SHOW("feed_show"),
        NATIVE_SHOW("native_show"),
        NATIVE_CLICK("native_click"),
        SHOW("show"),
        CUSTOM_SHOW("custom_show"),
        CUSTOM_CLICK("custom_click"),
        PUSH_CLICK("push_click"),
        PUSH_SERVICE_NOTI_CLICK("push_service_noti_click");

        override fun toString(): String {
            return key
        }
    }

    /**
     * Event names, sent through toString() in the same way as EventType.
     */
    enum class EventName(private val key: String) {
        SHOW("show"),
        SESSION("session"),
        PROFILE_BANNER("profile_banner"),
        PROFILE_BANNER_CLICK("profile_banner_click"),
        FIRST_OPEN("first_open"),
        STAY_DURATION("stay_duration"),
        TRIGGER_AUTO_LOADING("trigger_autoloading"),
        TAB_AD("tab_ad"),
        TAB_SHOPPING("tab_shopping"),
        ACTION_FILTER("action_filter"),
        SHOPPING_FILTER("shopping_filter"),
        SHOPPING_SORT("shopping_sort"),
        FEED_ENTRY("feed_entry"),
        LOWEST_PRICE_GUARANTEED("lowest_price_guaranteed"),
        COMPARE_PRICE("compare_price"),
        FAB("fab"),
        FEED_ENTRY_CUSTOM_VIEW("feed_entry_custom_view");

        override fun toString(): String {
            return key
        }
    }

    /**
     * As a data class it compares by value, so a freshly built instance finds the matching entry
     * in eventClassDictionary.
     */
    data class EventClass(
        val eventType: EventType,
        val eventName: EventName
    )

    data class EventClassInfo(
        val uuid: String,
        val version: Int
    )

    /**
     * Maps each registered type/name pair to the class ID and version added to its attributes. A
     * pair that is not listed, such as FEED_CLICK with SHOW, is still tracked but without
     * event_class_id or event_class_version. Lookups use [], which yields null for pairs that are
     * not listed.
     */
    @VisibleForTesting
    val eventClassDictionary = mapOf(
        EventClass(EventType.FEED_DESTROY, EventName.STAY_DURATION) to EventClassInfo("90fb74c0-562d-4da1-ad70-8edbbdd35a00", 1),
        EventClass(EventType.FEED_SCROLL_DOWN, EventName.TRIGGER_AUTO_LOADING) to EventClassInfo("eaec0a4c-d5f1-11ea-87d0-0242ac130003", 1),
        EventClass(EventType.FEED_CLICK, EventName.TAB_AD) to EventClassInfo("7617d71e-d5f1-11ea-87d0-0242ac130003", 1),
        EventClass(EventType.FEED_CLICK, EventName.TAB_SHOPPING) to EventClassInfo("7fb827ec-d5f1-11ea-87d0-0242ac130003", 1),
        EventClass(EventType.FEED_CLICK, EventName.ACTION_FILTER) to EventClassInfo("199ab8ee-d5f6-11ea-87d0-0242ac130003", 1),
        EventClass(EventType.FEED_CLICK, EventName.SHOPPING_FILTER) to EventClassInfo("3fcdd880-d61d-11ea-87d0-0242ac130003", 1),
        EventClass(EventType.FEED_CLICK, EventName.SHOPPING_SORT) to EventClassInfo("e08b6b48-d61d-11ea-87d0-0242ac130003", 1),
        EventClass(EventType.FEED_CREATE, EventName.FIRST_OPEN) to EventClassInfo("9fc360ca-cb99-4ec8-96e2-d50ad8867f56", 1),
        EventClass(EventType.FEED, EventName.SHOW) to EventClassInfo("6ad0ddc9-760a-4eb6-ae51-81f2738398fc", 1),
        EventClass(EventType.FEED, EventName.SESSION) to EventClassInfo("6c2f740a-d0ee-4d82-94a9-80b026ab2bda", 1),
        EventClass(EventType.FEED, EventName.PROFILE_BANNER) to EventClassInfo("af2bf6aa-9956-4fb4-9b07-3954c3aa8b0b", 1),
        EventClass(EventType.FEED, EventName.PROFILE_BANNER_CLICK) to EventClassInfo("87192bed-9e86-4c65-82aa-5ccd3a05efce", 1),
        EventClass(EventType.NATIVE_SHOW, EventName.FEED_ENTRY) to EventClassInfo("48fda3fe-e8be-4a34-be38-cd8557e30103", 1),
        EventClass(EventType.NATIVE_CLICK, EventName.FEED_ENTRY) to EventClassInfo("7f3e1486-96ab-46cf-92b1-b55be8616468", 1),
        EventClass(EventType.FEED_CLICK, EventName.LOWEST_PRICE_GUARANTEED) to EventClassInfo("6846bf54-3973-4dcd-8623-330e257ee892", 1),
        EventClass(EventType.FEED_CLICK, EventName.COMPARE_PRICE) to EventClassInfo("67f3dd36-07c2-4f20-b4fd-62746af0c0d1", 1),
        EventClass(EventType.FEED_SHOW, EventName.FAB) to EventClassInfo("9b13bd6f-30bc-4ede-ab7e-2ebc72324f1b", 1),
        EventClass(EventType.FEED_CLICK, EventName.FAB) to EventClassInfo("39360757-2770-4a3b-9d1e-d917b3861fd1", 1),
        EventClass(EventType.CUSTOM_SHOW, EventName.FEED_ENTRY_CUSTOM_VIEW) to EventClassInfo("71979a94-681f-45c4-a7b6-9d463846e451", 1),
        EventClass(EventType.CUSTOM_CLICK, EventName.FEED_ENTRY_CUSTOM_VIEW) to EventClassInfo("cd2b76da-4daf-4849-b99a-c3ae082f9cb2", 1),
        EventClass(EventType.PUSH_CLICK, EventName.FEED_ENTRY) to EventClassInfo("5c8e3fde-0128-4a12-bc51-759350a212c7", 1),
        EventClass(EventType.PUSH_SERVICE_NOTI_CLICK, EventName.FEED_ENTRY) to EventClassInfo("f0f7c473-1e13-471d-b5e3-5c38f6726575", 1)
    ).withDefault { null }

    /**
     * Returns a new map holding the caller's attributes plus any class info. It returns null
     * instead of an empty map, so BenefitBI receives null when there is nothing to attach.
     */
    private fun buildEventAttributes(
        eventType: EventType,
        eventName: EventName,
        eventAttributes: Map<String, Any>?
    ): Map<String, Any>? {
        val eventMap = mutableMapOf<String, Any>().apply {
            if (eventAttributes != null) {
                putAll(eventAttributes)
            }

            // The class info is written after putAll, so it replaces any event_class_id or
            // event_class_version the caller supplied.
            val eventClassInfo = eventClassDictionary[EventClass(eventType, eventName)]
            eventClassInfo?.let {
                put(EventAttributeKey.EVENT_CLASS_ID.toString(), eventClassInfo.uuid)
                put(EventAttributeKey.EVENT_CLASS_VERSION.toString(), eventClassInfo.version)
            }
        }

        // Example: FEED_CLICK with SHOW, no attributes and no session ID gives an empty map, so
        // the result is null.
        return if (eventMap.isNotEmpty()) {
            eventMap
        } else {
            null
        }
    }

    /**
     * Always returns a non-null map. Both trackEvent paths that pass no attributes therefore reach
     * buildEventAttributes with an empty map, not null.
     */
    private fun withSessionId(eventAttrs: Map<String, Any>?, sessionId: String?): Map<String, Any> {
        // toMutableMap copies the input, so the caller's map is never modified.
        val map = eventAttrs?.toMutableMap() ?: hashMapOf()
        // A null or empty session ID is skipped. A non-empty one replaces any session_id already
        // present in the attributes.
        if (!sessionId.isNullOrEmpty()) {
            map[EventAttributeKey.SESSION_ID.toString()] = sessionId
        }
        return map
    }

    fun trackEvent(eventType: EventType, eventName: EventName) {
        // The cast picks the sessionId overload. A bare null would match both three-argument
        // overloads and would not compile.
        trackEvent(eventType, eventName, null as String?)
    }

    fun trackEvent(
        eventType: EventType,
        eventName: EventName,
        eventAttrs: Map<String, Any>?
    ) {
        trackEvent(eventType, eventName, eventAttrs, null)
    }

    /**
     * Example: FEED with SESSION and "s1" sends session_id "s1" together with that pair's class ID
     * and version 1.
     */
    fun trackEvent(eventType: EventType, eventName: EventName, sessionId: String?) {
        trackEvent(eventType, eventName, null, sessionId)
    }

    /**
     * The session ID is merged before the class info is added, so the final key order is: caller
     * attributes, then session_id, then the class fields.
     */
    fun trackEvent(
        eventType: EventType,
        eventName: EventName,
        eventAttributes: Map<String, Any>?,
        sessionId: String?
    ) {
        val attrs = withSessionId(eventAttributes, sessionId)
        BenefitBI.trackEvent(
            unitId,
            eventType.toString(),
            eventName.toString(),
            buildEventAttributes(eventType, eventName, attrs)
        )
    }
}
