/*
 * On click, sets the school-bypass popup preference to true, shows loading, then has the route
 * manager request a route avoiding schools, starting from the given core.
 */
package com.melvotor.activities.route

import android.view.View
import com.melvotor.adapter.route.RouteCore
import com.melvotor.utils.PreferenceManager2
import air.component.ClickCallback

class SchoolBypassClickListener(private val activity: TWRouteActivity, private val core: RouteCore) : ClickCallback {
    override fun onClick(v: View) {
        PreferenceManager2.getInstance().putBoolean2("keySchoolByPassPopup", true)
        TWRouteActivity.setLoadingOf(activity, true)
        activity.routeManager.requestAvoidSchoolRoute(activity.logDrive, core)
    }
}
