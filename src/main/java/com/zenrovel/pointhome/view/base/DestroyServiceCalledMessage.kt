/*
 * Singleton function that returns a fixed log line for the start of destroyService.
 */
package com.zenrovel.pointhome.view.base

internal object DestroyServiceCalledMessage : () -> String {
    override fun invoke(): String = "[BasePointHomePresenter] -> destroyService() called"
}
