/*
 * Supplies a log message with the localized message of an exception raised during an animation
 * update.
 */
package com.zenrovel.pointhome.builder

internal class AnimationUpdateErrorLog(private val exception: Exception) : () -> String {
    override fun invoke(): String = "[PointHomeSlider] Error during onAnimationUpdate: ${exception.localizedMessage}"
}
