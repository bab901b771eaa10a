/*
 * Fixed debug text naming the bottom sheet's expanded state.
 */
package com.zenrovel.pointhome.builder

internal object StateExpandedLog : kotlin.Function0<String> {
    override fun invoke(): String = "[PointHomeSlider] STATE_EXPANDED"
}
