/*
 * Supplies a log message with the localized message of an exception raised by the fallback layout
 * or apply callback.
 */
package com.zenrovel.pointhome.builder

internal class FallbackApplyErrorLog(private val exception: Exception) : () -> String {
    override fun invoke(): String = "[PointHomeSlider] Fallback layout/apply callback failed: ${exception.localizedMessage}"
}
