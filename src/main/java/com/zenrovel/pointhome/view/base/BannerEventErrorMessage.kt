/*
 * Holds an exception and turns it into a log line for a failure while handling a banner event.
 */
package com.zenrovel.pointhome.view.base

import com.zenrovel.adcash.platform.provider.adhouse.interstitialad.loader.ErrorMessageBuilder

internal class BannerEventErrorMessage(
    private val exception: Exception,
) : () -> String {
    /**
     * ErrorMessageBuilder.build receives the exception together with a builder that already holds
     * this prefix.
     */
    override fun invoke(): String =
        ErrorMessageBuilder.build(
            exception,
            StringBuilder("[BasePointHomePresenter] handleBannerEvent Exception: "),
        )
}
