/*
 * Debug text logged at the start of each floating-button click.
 */
package com.zenrovel.pointhome.builder

internal object FloatingButtonClickedLog : kotlin.Function0<String> {
    override fun invoke(): String = "[PointHomeSlider] FloatingButton clicked, starting service setup"
}
