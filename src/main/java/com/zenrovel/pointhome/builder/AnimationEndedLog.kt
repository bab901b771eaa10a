/*
 * Fixed debug text that AnimateHeightListener logs at each animation end.
 */
package com.zenrovel.pointhome.builder

internal object AnimationEndedLog : kotlin.Function0<String> {
    override fun invoke(): String = "[PointHomeSlider] animateHeight animation ended"
}
