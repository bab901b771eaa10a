/*
 * Supplies fixed log text, built only when invoked, for a dashboard that is already open.
 */
package com.zenrovel.pointhome.builder

internal object AlreadyOpenLog : kotlin.Function0<String> {
    override fun invoke(): String {
        return "[PointHomeSlider] serviceOpen(): already DashBoard Open"
    }
}
