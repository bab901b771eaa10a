/*
 * Fixed log message for a loaded banner ad, exposed as a () -> String.
 */
package com.zenrovel.pointhome.view.base

internal object BannerAdLoadedLog : () -> String {
    override fun invoke(): String = "[BasePointHomePresenter] BannerADController onAdLoaded callback"
}
