/*
 * Fixed debug text announcing that an init block was called.
 */
package com.zenrovel.pointhome.builder

internal object InitBlockLog : kotlin.Function0<String> {
    override fun invoke(): String = "[PointHomeSlider] init block called"
}
