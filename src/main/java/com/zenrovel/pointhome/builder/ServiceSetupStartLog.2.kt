package com.zenrovel.pointhome.builder

/**
 * Receives the non-null pointhome value just before startServiceSetup is called.
 */
internal class ServiceSetupStartLog(private val pointhome: String) : () -> String {
    override fun invoke(): String = "[PointHomeSlider] dashboardOpen() starting serviceSetup with $pointhome"
}
