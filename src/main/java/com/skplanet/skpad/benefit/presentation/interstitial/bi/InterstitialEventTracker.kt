/*
 * Sends interstitial analytics events to BenefitBI under the unit ID given at construction.
 * Callers choose an event type and an event name, and each enum's toString supplies the key that
 * is sent. Before sending, the type and name pair is looked up in the dictionary. A match adds a
 * class ID and a class version to the attributes.
 */
package com.skplanet.skpad.benefit.presentation.interstitial.bi

import androidx.annotation.VisibleForTesting
import com.skplanet.skpad.benefit.BenefitBI

internal class InterstitialEventTracker (
  private val unitId: String
) {
  
  /**
   * The toString override returns the key, and that key is the string passed to BenefitBI.
   */
  enum class EventType(private val key: String) {
    PAGE_VIEW("page_view"),
    INTERSTITIAL_SHOW("interstitial_show"),
    INTERSTITIAL_CLICK("interstitial_click");
    
    override fun toString(): String {
      return key
    }
  }
  
  enum class EventName(private val key: String) {
    INTERSTITIAL("interstitial"),
    FEED_ENTRY("feed_entry")
    ;
    
    override fun toString(): String {
      return key
    }
  }
  
  enum class EventAttributeKey(private val key: String) {
    EVENT_CLASS_ID("event_class_id"),
    EVENT_CLASS_VERSION("event_class_version");
    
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
   * Only feed-entry show and feed-entry click have entries here. Every other pair, such as a
   * PAGE_VIEW, is sent without class attributes.
   */
  @VisibleForTesting
  val eventClassDictionary: Map<EventClass, EventClassInfo> = mapOf(
    EventClass(eventType = EventType.INTERSTITIAL_SHOW, eventName = EventName.FEED_ENTRY) to EventClassInfo("20c495dc-e9bb-428c-888c-80a836f94797", 1),
    EventClass(eventType = EventType.INTERSTITIAL_CLICK, eventName = EventName.FEED_ENTRY) to EventClassInfo("46230a10-a768-4cec-a944-f41a093b38de", 1)
  )
  
  /**
   * The caller's attributes are copied first, so the class ID and version overwrite any caller
   * value under the same keys. If nothing was added, the result is null. For example, PAGE_VIEW
   * with null attributes sends null.
   */
  private fun buildEventAttributes(eventType: EventType, eventName: EventName, eventAttributes: Map<String, Any>?): Map<String, Any>? {
    val result = mutableMapOf<String, Any>()
    eventAttributes?.let {
      result.putAll(it)
    }
    eventClassDictionary[EventClass(eventType, eventName)]?.let { eventClass ->
      result[EventAttributeKey.EVENT_CLASS_ID.toString()] = eventClass.uuid
      result[EventAttributeKey.EVENT_CLASS_VERSION.toString()] = eventClass.version
    }
    return if(result.isEmpty()) null else result
  }
  
  /**
   * Shorthand for an event with no extra attributes.
   */
  fun trackEvent(eventType: EventType, eventName: EventName) {
    trackEvent(eventType, eventName, null)
  }
  
  fun trackEvent(eventType: EventType, eventName: EventName, eventAttributes: Map<String, Any>?) {
    BenefitBI.trackEvent(unitId, eventType.toString(), eventName.toString(), buildEventAttributes(eventType, eventName, eventAttributes))
  }
}
