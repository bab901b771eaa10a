/*
 * Singleton function that returns a fixed log line for handling an expire event.
 */
package com.zenrovel.pointhome.view.base

internal object ExpireEventMessage : () -> String {
    override fun invoke(): String = "[BasePointHomePresenter] handleExpireEvent called"
}
