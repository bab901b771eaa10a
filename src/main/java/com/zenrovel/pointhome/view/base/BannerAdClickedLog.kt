/*
 * Builds the log message for a banner ad click, including the given ad id.
 */
package com.zenrovel.pointhome.view.base

internal class BannerAdClickedLog(
    private val adId: String
) : () -> String {
    override fun invoke(): String =
        "[BasePointHomePresenter] BannerADController onAdClicked: $adId"
}
