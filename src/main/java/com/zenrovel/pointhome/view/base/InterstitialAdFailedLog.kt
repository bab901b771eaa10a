/*
 * Builds the log message for a failed interstitial ad, embedding the JSON object's string form
 * when invoked.
 */
package com.zenrovel.pointhome.view.base

import org.json.JSONObject

internal class InterstitialAdFailedLog(
    private val json: JSONObject
) : () -> String {
    override fun invoke(): String =
        "[BasePointHomePresenter] InterstitialADController onAdFailed: $json"
}
