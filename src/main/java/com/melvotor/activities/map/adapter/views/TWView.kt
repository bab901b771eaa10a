/*
 * Base for plain View widgets that take guide callbacks. onGuideClosed does nothing and
 * onGuideUpdate defers to GuideCallback's default, so subclasses override only what they need.
 */
package com.melvotor.activities.map.adapter.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.melvotor.activities.map.data.GuideUiData

abstract class TWView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr), GuideCallback {

    override fun onGuideClosed() { }

    override fun onGuideUpdate(eventType: Int, flag: Int, uiGuideData: GuideUiData) {
        super<GuideCallback>.onGuideUpdate(eventType, flag, uiGuideData)
    }
}
