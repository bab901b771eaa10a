/*
 * Debug text with the Boolean that UpdateSheetShapeCoroutine logs before applying it.
 */
package com.zenrovel.pointhome.builder

internal class InWebBrowsingModeLog(private val state: Boolean) : kotlin.Function0<String> {
    override fun invoke(): String = "[PointHomeSlider] inWebBrowsingMode called with state=$state"
}
