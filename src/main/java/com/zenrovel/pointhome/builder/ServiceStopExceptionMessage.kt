/*
 * Log text for a serviceStop failure; ErrorMessageBuilder formats the exception, starting from a
 * StringBuilder that already holds the prefix.
 */
package com.zenrovel.pointhome.builder

import com.zenrovel.adcash.platform.provider.adhouse.interstitialad.loader.ErrorMessageBuilder

internal class ServiceStopExceptionMessage(
    private val exception: Exception,
) : () -> String {
    override fun invoke(): String {
        return ErrorMessageBuilder.build(exception, StringBuilder("[PointHomeWidget] serviceStop Exception: "))
    }
}
