/*
 * Lazily builds a presenter log line naming the URL whose loading finished.
 */
package com.zenrovel.pointhome.view.base

internal class LoadFinishLogMessage(private val url: String) : () -> String {
    override fun invoke(): String = "[BasePointHomePresenter] loadFinish: $url"
}
