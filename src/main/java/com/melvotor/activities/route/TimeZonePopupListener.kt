/*
 * Negative goes back from the route screen; positive enables road-blocking time, then re-requests
 * the route with the same start, goal and via points.
 */
package com.melvotor.activities.route

import android.view.View
import air.component.DialogButtonListener

class TimeZonePopupListener(private val activity: TWRouteActivity) : DialogButtonListener {
    override fun onNegativeClick(v: View) {
        activity.onBackPressed()
    }

    override fun onPositiveClick(v: View) {
        TWRouteActivity.setRoadBlockingTimeOf(activity, true)
        activity.requestRouteResult(activity.start, activity.goal, activity.viaPoints.toTypedArray())
    }
}
