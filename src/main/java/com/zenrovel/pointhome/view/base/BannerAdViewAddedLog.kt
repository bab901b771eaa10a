/*
 * Fixed log message for a banner ad view added to the root, exposed as a () -> String.
 */
package com.zenrovel.pointhome.view.base

internal object BannerAdViewAddedLog : () -> String {
    override fun invoke(): String = "[BasePointHomePresenter] BannerADController view added to root"
}
