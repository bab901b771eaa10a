/*
 * Holds a Throwable and turns it into a log line for a coroutine error.
 */
package com.zenrovel.pointhome.view.base

import com.zenrovel.adcash.platform.provider.adhouse.interstitialad.loader.ErrorMessageBuilder

internal class CoroutineErrorMessage(
    private val throwable: Throwable,
) : () -> String {
    /**
     * It takes a Throwable rather than an Exception, so it also accepts Errors that reach the
     * coroutine handler.
     */
    override fun invoke(): String =
        ErrorMessageBuilder.build(
            throwable,
            StringBuilder("[BasePointHomePresenter] Coroutine error: "),
        )
}
