/*
 * Builds the error log text for a failed animation-end callback, embedding the exception's
 * localized message.
 */
package com.zenrovel.pointhome.builder

internal class AnimationEndCallbackErrorLog(private val e: Exception) : kotlin.Function0<String> {
    override fun invoke(): String {
        return "[PointHomeSlider] onAnimationEnd callback failed: ${e.localizedMessage}"
    }
}
