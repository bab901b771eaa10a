package com.zenrovel.pointhome.builder

/**
 * Includes the exception's toString, which gives its class name and message. opener names the
 * call that started the setup: serviceOpen or dashboardOpen.
 */
internal class ServiceSetupErrorLog(
    private val e: Exception,
    private val opener: String = "serviceOpen"
) : kotlin.Function0<String> {
    override fun invoke(): String {
        return "[PointHomeSlider] $opener:: Error in startServiceSetup $e"
    }
}
