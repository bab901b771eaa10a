package com.zenrovel.pointhome.builder

/**
 * Logs the page value read for the key, not the key itself. From dashboardOpen it receives the
 * non-null pointhome value just before startServiceSetup is called.
 */
internal class ServiceSetupStartLog(
    private val key: String,
    private val opener: String = "serviceOpen"
) : kotlin.Function0<String> {
    override fun invoke(): String {
        return "[PointHomeSlider] $opener() starting serviceSetup with $key"
    }
}
