/*
 * Holds an exception and turns it into a log line for a failure while moving the banner.
 */
package com.zenrovel.pointhome.view.base

import com.zenrovel.adcash.platform.provider.adhouse.interstitialad.loader.ErrorMessageBuilder

internal class BannerMoveErrorMessage(
    private val exception: Exception,
) : () -> String {
    /**
     * ErrorMessageBuilder.build receives the exception together with a builder that already holds
     * this prefix.
     */
    override fun invoke(): String =
        ErrorMessageBuilder.build(
            exception,
            StringBuilder("[BasePointHomePresenter] handleBannerMove Exception: "),
        )
}
