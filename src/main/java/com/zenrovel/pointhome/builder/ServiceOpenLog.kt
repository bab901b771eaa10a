/*
 * Debug text, built only when invoked, that records the key and full-screen flag a serviceOpen
 * call received.
 */
package com.zenrovel.pointhome.builder

internal class ServiceOpenLog(
    private val key: String,
    private val isFullScreen: Boolean
) : kotlin.Function0<String> {
    override fun invoke(): String {
        return "[PointHomeSlider] serviceOpen() called with key=$key, isFullScreen=$isFullScreen"
    }
}
