/*
 * Singleton function that returns a fixed log line for unregistering the connectivity manager.
 */
package com.zenrovel.pointhome.view.base

internal object UnregisterConnectivityManagerMessage : () -> String {
    override fun invoke(): String = "[BasePointHomePresenter] -> unRegisterConnectivityManager()"
}
