/*
 * Supplies the fixed log message sent when dashboardOpen is called.
 */
package com.zenrovel.pointhome.builder

internal object DashboardOpenLog : () -> String {
    override fun invoke(): String = "[PointHomeSlider] dashboardOpen() called"
}
