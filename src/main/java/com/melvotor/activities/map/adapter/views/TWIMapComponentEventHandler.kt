/*
 * Receives events from map layouts, with an optional payload and an optional Int callback.
 */
package com.melvotor.activities.map.adapter.views

interface TWIMapComponentEventHandler {
    fun onEvent(component: TWMapConstraintLayout, event: TWMapComponentEventType, obj: Any? = null, callBack: ((Int) -> Unit)? = null)
}
