/*
 * Builds the log message for a normalizeUrl call, including the URL it was given.
 */
package com.zenrovel.pointhome.view.base

internal class NormalizeUrlCallLog(
    private val url: String
) : () -> String {
    override fun invoke(): String =
        "[BasePointHomePresenter] normalizeUrl called with url: $url"
}
