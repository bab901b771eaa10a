/*
 * Debug text SheetStateCollector logs for each emitted sheet shape value.
 */
package com.zenrovel.pointhome.builder

internal class SheetStateChangedLog(private val state: Boolean) : kotlin.Function0<String> {
    override fun invoke(): String = "[PointHomeSlider] sheetShape state changed to $state"
}
