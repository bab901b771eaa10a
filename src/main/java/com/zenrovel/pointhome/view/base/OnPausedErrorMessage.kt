/*
 * Returns an onPaused error line using the exception's toString() directly, without
 * ErrorMessageBuilder.
 */
package com.zenrovel.pointhome.view.base

internal class OnPausedErrorMessage(
    private val exception: Exception,
) : () -> String {
    override fun invoke(): String = "[BasePointHomePresenter] -> onPaused Exception: $exception"
}
