/*
 * Fixed log message for a failed banner ad, exposed as a () -> String.
 */
package com.zenrovel.pointhome.view.base

internal object BannerAdFailedLog : () -> String {
    override fun invoke(): String = "[BasePointHomePresenter] BannerADController onAdFailed callback"
}
