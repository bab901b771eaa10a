/*
 * Supplies the fixed log message sent when dashboardOpen finds the dashboard already open.
 */
package com.zenrovel.pointhome.builder

internal object DashboardAlreadyOpenLog : () -> String {
    override fun invoke(): String = "[PointHomeSlider] dashboardOpen(): already DashBoard Open"
}
