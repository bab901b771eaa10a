/*
 * Fixed log message for a native ad view added to the root, exposed as a () -> String.
 */
package com.zenrovel.pointhome.view.base

internal object NativeAdViewAddedLog : () -> String {
    override fun invoke(): String = "[BasePointHomePresenter] NativeADController view added to root"
}
