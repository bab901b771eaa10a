/*
 * When run is called, logs the given state and passes it straight to the slider's
 * updateSheetShapeState.
 */
package com.zenrovel.pointhome.builder

import com.zenrovel.pointhome.core.utils.LogTracer

class UpdateSheetShapeCoroutine(
	private val slider: PointHomeSlider,
	private val state: Boolean
) {
	fun run() {
		LogTracer.d { InWebBrowsingModeLog(state).invoke() }
		slider.updateSheetShapeState(state)
	}
}
