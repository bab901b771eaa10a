/*
 * Turns a fetched adid into a callback call that sends the page a single-quoted JSON string.
 */
package com.zenrovel.pointhome.builder.websdk

internal class AdidCallback(
    private val bridge: ZenrovelWebSdkBridge,
    private val callback: String
) : (String) -> Unit {
    override fun invoke(adid: String) {
        sendAdid(adid)
    }

    private fun sendAdid(adid: String) {
        // The outer single quotes make the page receive a string, e.g. '{"adid": "x"}', not an
        // object.
        bridge.sendCallbackMessage(callback, "'{\"adid\": \"$adid\"}'")
    }
}
