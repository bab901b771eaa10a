/*
 * Fixed debug text naming the bottom sheet's hidden state.
 */
package com.zenrovel.pointhome.builder

internal object StateHiddenLog : kotlin.Function0<String> {
    override fun invoke(): String = "[PointHomeSlider] STATE_HIDDEN"
}
