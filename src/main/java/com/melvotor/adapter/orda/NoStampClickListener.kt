/*
 * Bottom-button handler for the popup shown when no stamp is nearby. It logs that click, then
 * opens the response's link through OrdaManager.
 */
package com.melvotor.adapter.orda

import android.app.Activity
import android.view.View
import com.melvotor.FBLog.AnalyticsLogger
import air.component.ClickCallback

class NoStampClickListener(private val manager: OrdaManager, private val info: ResNearbyStampInfo, private val activity: Activity): ClickCallback {
    override fun onClick(v: View) {
        AnalyticsLogger.getTracker().logNoStampClick()
        manager.openLink(info.linkUrl, activity)
    }
}
