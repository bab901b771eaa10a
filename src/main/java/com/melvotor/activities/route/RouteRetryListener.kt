/*
 * On the positive button, resends the selected route; routeIndex must be within currentRoutesOf's
 * bounds or indexing throws.
 */
package com.melvotor.activities.route

import android.view.View
import air.component.DialogButtonListener

class RouteRetryListener(private val activity: TWRouteActivity) : DialogButtonListener {
    override fun onNegativeClick(v: View) {
    }

    override fun onPositiveClick(v: View) {
        activity.setResultData(true, TWRouteActivity.currentRoutesOf(activity)[activity.routeIndex])
    }
}
