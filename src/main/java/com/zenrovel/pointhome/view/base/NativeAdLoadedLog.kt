/*
 * Fixed log message for a loaded native ad, exposed as a () -> String.
 */
package com.zenrovel.pointhome.view.base

internal object NativeAdLoadedLog : () -> String {
    override fun invoke(): String = "[BasePointHomePresenter] NativeADController onAdLoaded callback"
}
