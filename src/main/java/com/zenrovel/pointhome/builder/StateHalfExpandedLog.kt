/*
 * Fixed debug text naming the bottom sheet's half-expanded state.
 */
package com.zenrovel.pointhome.builder

internal object StateHalfExpandedLog : kotlin.Function0<String> {
    override fun invoke(): String = "[PointHomeSlider] STATE_HALF_EXPANDED"
}
