/*
 * Fixed debug text logged when unregisterWindowInsetsListener is called.
 */
package com.zenrovel.pointhome.builder

internal object UnregisterInsetsListenerLog : kotlin.Function0<String> {
    override fun invoke(): String = "[PointHomeSlider] unregisterWindowInsetsListener called"
}
