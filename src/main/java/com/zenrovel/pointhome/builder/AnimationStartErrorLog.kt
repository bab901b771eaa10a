/*
 * Supplies a log message with the localized message of an exception raised while starting an
 * animation.
 */
package com.zenrovel.pointhome.builder

internal class AnimationStartErrorLog(private val exception: Exception) : () -> String {
    override fun invoke(): String = "[PointHomeSlider] Error starting animation: ${exception.localizedMessage}"
}
