/*
 * Fixed debug text reporting that the closed callback hides the bottom sheet.
 */
package com.zenrovel.pointhome.builder

internal object ClosedCallbackLog : kotlin.Function0<String> {
    override fun invoke(): String = "[PointHomeSlider] closedCallback invoked: Hiding bottom sheet"
}
