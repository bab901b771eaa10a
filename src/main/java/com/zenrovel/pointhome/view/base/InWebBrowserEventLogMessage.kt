/*
 * Lazily builds a presenter log line that includes the URL carried by an in-browser event.
 */
package com.zenrovel.pointhome.view.base

import com.zenrovel.pointhome.core.eventbus.Event

private class InWebBrowserEventLogMessage(private val browser: Event.InWebBrowser) : () -> String {
    override fun invoke(): String = "[BasePointHomePresenter] handleInWebBrowser called with url: ${browser.url}"
}
