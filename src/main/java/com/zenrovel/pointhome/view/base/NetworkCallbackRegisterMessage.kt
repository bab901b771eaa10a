/*
 * Singleton function that returns a fixed log line for registering the network callback.
 */
package com.zenrovel.pointhome.view.base

internal object NetworkCallbackRegisterMessage : () -> String {
    override fun invoke(): String = "[BasePointHomePresenter] -> NetworkCallback:: register"
}
