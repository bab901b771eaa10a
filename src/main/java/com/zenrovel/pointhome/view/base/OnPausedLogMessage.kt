/*
 * Singleton function that returns a fixed log line for the onPaused call.
 */
package com.zenrovel.pointhome.view.base

internal object OnPausedLogMessage : () -> String {
    override fun invoke(): String = "[BasePointHomePresenter] -> onPaused()"
}
