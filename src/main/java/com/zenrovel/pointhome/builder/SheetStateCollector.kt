/*
 * Collects sheet shape values from a flow and animates the slider's height to match. A true value
 * grows it to the parent's height and false returns it to the default. Each value is logged before
 * the animation starts.
 */
package com.zenrovel.pointhome.builder

import com.zenrovel.pointhome.core.utils.LogTracer

import kotlinx.coroutines.flow.FlowCollector

internal class SheetStateCollector(
    private val slider: PointHomeSlider
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        handleSheetShapeState(value)
    }
    suspend fun handleSheetShapeState(shape: Boolean) {
        LogTracer.d { SheetStateChangedLog(shape).invoke() }
        when {
            shape -> slider.animateHeightToParent()
            !shape -> slider.animateHeightToDefault()
        }
    }
}
