/*
 * Supplies a log message with the localized message of an exception raised while applying a height
 * without animation or calling its callback.
 */
package com.zenrovel.pointhome.builder

internal class ApplyHeightErrorLog(private val exception: Exception) : () -> String {
    override fun invoke(): String = "[PointHomeSlider] Error applying height without animation or calling callback: ${exception.localizedMessage}"
}
