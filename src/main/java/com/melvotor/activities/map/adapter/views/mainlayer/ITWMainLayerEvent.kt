/*
 * Receives main-layer events; callers may omit data, which then defaults to null.
 */
package com.melvotor.activities.map.adapter.views.mainlayer

interface ITWMainLayerEvent {
    fun onMainLayerEvent(eventType: TWMainLayerEvent, data: Any? = null)
}
