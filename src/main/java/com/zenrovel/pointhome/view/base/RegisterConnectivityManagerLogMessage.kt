/*
 * Singleton function that returns a fixed log line for registering the connectivity manager.
 */
package com.zenrovel.pointhome.view.base

internal object RegisterConnectivityManagerLogMessage : () -> String {
    override fun invoke(): String = "[BasePointHomePresenter] -> registerConnectivityManager()"
}
