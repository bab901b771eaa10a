/*
 * Debug text carrying the Boolean passed to updateSheetShapeState.
 */
package com.zenrovel.pointhome.builder

internal class SheetShapeStateLog(private val state: Boolean) : kotlin.Function0<String> {
    override fun invoke(): String = "[PointHomeSlider] updateSheetShapeState: $state"
}
