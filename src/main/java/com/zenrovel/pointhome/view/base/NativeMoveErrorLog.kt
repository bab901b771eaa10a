/*
 * Builds the log message for an exception in handleNativeMove by passing the exception and a
 * StringBuilder seeded with the prefix to ErrorMessageBuilder.build, then returning its result.
 */
package com.zenrovel.pointhome.view.base

import com.zenrovel.adcash.platform.provider.adhouse.interstitialad.loader.ErrorMessageBuilder

internal class NativeMoveErrorLog(
    private val exception: Exception
) : () -> String {
    override fun invoke(): String =
        ErrorMessageBuilder.build(exception, StringBuilder("[BasePointHomePresenter] handleNativeMove Exception: "))
}
