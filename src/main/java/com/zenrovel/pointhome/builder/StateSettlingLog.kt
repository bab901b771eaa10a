/*
 * Fixed debug text naming the bottom sheet's settling state.
 */
package com.zenrovel.pointhome.builder

internal object StateSettlingLog : kotlin.Function0<String> {
    override fun invoke(): String = "[PointHomeSlider] STATE_SETTLING"
}
