/*
 * Holds an exception and turns it into a log line for a failure while clearing focus from the web
 * view.
 */
package com.zenrovel.pointhome.view.base

import com.zenrovel.adcash.platform.provider.adhouse.interstitialad.loader.ErrorMessageBuilder

internal class ClearWebViewFocusErrorMessage(
    private val exception: Exception,
) : () -> String {
    /**
     * The text is whatever ErrorMessageBuilder.build returns for the exception and this prefix.
     */
    override fun invoke(): String =
        ErrorMessageBuilder.build(
            exception,
            StringBuilder("[BasePointHomePresenter] -> clearWebViewFocus Exception: "),
        )
}
