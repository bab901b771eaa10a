/*
 * Route-screen contract: select or read a route by index, count routes, open options, check group
 * driving.
 */
package com.melvotor.activities.route

interface ITWRouteActivityHelper {

    fun openOption(selectRouteIndex: Int)
    fun getSelectedRouteIndex(): Int
    fun selectRouteItem(routeIndex: Int)
    fun isGroupDriving(): Boolean
    fun getRouteCount(): Int
}
