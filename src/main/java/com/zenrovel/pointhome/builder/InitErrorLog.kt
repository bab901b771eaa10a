/*
 * Error text that embeds the PointHomeError's toString, for an init error from
 * FloatingButtonLayout.
 */
package com.zenrovel.pointhome.builder

import com.zenrovel.pointhome.core.utils.error.PointHomeError

internal class InitErrorLog(private val e: PointHomeError) : kotlin.Function0<String> {
    override fun invoke(): String = "[PointHomeSlider] FloatingButtonLayout onInitError: $e"
}
