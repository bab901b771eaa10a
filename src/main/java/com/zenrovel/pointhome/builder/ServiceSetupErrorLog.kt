package com.zenrovel.pointhome.builder

/**
 * Includes the exception's toString, which gives its class name and message.
 */
internal class ServiceSetupErrorLog(private val e: Exception) : kotlin.Function0<String> {
    override fun invoke(): String {
        return "[PointHomeSlider] serviceOpen:: Error in startServiceSetup $e"
    }
}
