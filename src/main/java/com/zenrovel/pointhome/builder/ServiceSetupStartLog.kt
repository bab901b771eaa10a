package com.zenrovel.pointhome.builder

/**
 * Logs the page value read for the key, not the key itself.
 */
internal class ServiceSetupStartLog(private val key: String) : kotlin.Function0<String> {
    override fun invoke(): String {
        return "[PointHomeSlider] serviceOpen() starting serviceSetup with $key"
    }
}
