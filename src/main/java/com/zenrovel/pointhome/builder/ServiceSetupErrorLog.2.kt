package com.zenrovel.pointhome.builder

/**
 * Uses the exception's toString(), so the text includes its class name.
 */
internal class ServiceSetupErrorLog(private val exception: Exception) : () -> String {
    override fun invoke(): String = "[PointHomeSlider] dashboardOpen:: Error in startServiceSetup $exception"
}
