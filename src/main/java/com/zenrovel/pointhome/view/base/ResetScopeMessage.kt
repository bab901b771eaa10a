/*
 * Singleton function that returns a fixed log line for a resetScope call.
 */
package com.zenrovel.pointhome.view.base

internal object ResetScopeMessage : () -> String {
    override fun invoke(): String = "[BasePointHomePresenter] resetScope called"
}
