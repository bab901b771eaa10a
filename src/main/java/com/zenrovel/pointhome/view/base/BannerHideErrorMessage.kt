/*
 * Holds an exception and turns it into a log line for a failure while hiding the banner.
 */
package com.zenrovel.pointhome.view.base

import com.zenrovel.adcash.platform.provider.adhouse.interstitialad.loader.ErrorMessageBuilder

internal class BannerHideErrorMessage(
    private val exception: Exception,
) : () -> String {
    /**
     * The text is whatever ErrorMessageBuilder.build returns for the exception and this prefix.
     */
    override fun invoke(): String =
        ErrorMessageBuilder.build(
            exception,
            StringBuilder("[BasePointHomePresenter] handleBannerHide Exception: "),
        )
}
