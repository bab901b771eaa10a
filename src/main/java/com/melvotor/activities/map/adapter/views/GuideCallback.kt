/*
 * Guide display hooks: a required Boolean check per guide item, plus optional update and close
 * events.
 */
package com.melvotor.activities.map.adapter.views

import com.melvotor.activities.map.data.GuideUiData

interface GuideCallback {

    fun onGuideCheck(uiGuideData: GuideUiData): Boolean

    fun onGuideUpdate(index: Int, size: Int, uiGuideData: GuideUiData) {}

    fun onGuideClosed() {}
}
