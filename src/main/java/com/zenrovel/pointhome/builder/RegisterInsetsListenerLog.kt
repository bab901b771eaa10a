/*
 * Fixed debug text logged when registerWindowInsetsListener is called.
 */
package com.zenrovel.pointhome.builder

internal object RegisterInsetsListenerLog : kotlin.Function0<String> {
    override fun invoke(): String = "[PointHomeSlider] registerWindowInsetsListener called"
}
