/*
 * Fixed debug text naming the bottom sheet's dragging state.
 */
package com.zenrovel.pointhome.builder

internal object StateDraggingLog : kotlin.Function0<String> {
    override fun invoke(): String = "[PointHomeSlider] STATE_DRAGGING"
}
