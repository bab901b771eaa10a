/*
 * Supplies a log message carrying the localized message of an exception raised in animateHeight.
 */
package com.zenrovel.pointhome.builder

internal class AnimateHeightErrorLog(private val exception: Exception) : () -> String {
    override fun invoke(): String = "[PointHomeSlider] Unexpected error in animateHeight: ${exception.localizedMessage}"
}
