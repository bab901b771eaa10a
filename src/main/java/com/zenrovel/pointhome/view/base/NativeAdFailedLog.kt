/*
 * Fixed log message for a failed native ad, exposed as a () -> String.
 */
package com.zenrovel.pointhome.view.base

internal object NativeAdFailedLog : () -> String {
    override fun invoke(): String = "[BasePointHomePresenter] NativeADController onAdFailed callback"
}
