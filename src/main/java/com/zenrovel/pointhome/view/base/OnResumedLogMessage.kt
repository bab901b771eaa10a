/*
 * Singleton function that returns a fixed log line for the onResumed call.
 */
package com.zenrovel.pointhome.view.base

internal object OnResumedLogMessage : () -> String {
    override fun invoke(): String = "[BasePointHomePresenter] -> onResumed()"
}
