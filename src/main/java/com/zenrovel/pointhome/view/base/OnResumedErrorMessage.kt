/*
 * Returns an onResumed error line using the exception's toString() directly, without
 * ErrorMessageBuilder.
 */
package com.zenrovel.pointhome.view.base

internal class OnResumedErrorMessage(
    private val exception: Exception,
) : () -> String {
    override fun invoke(): String = "[BasePointHomePresenter] -> onResumed Exception: $exception"
}
