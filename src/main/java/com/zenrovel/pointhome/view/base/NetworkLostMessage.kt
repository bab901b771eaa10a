/*
 * Singleton function that returns a fixed log line for when the network is lost.
 */
package com.zenrovel.pointhome.view.base

internal object NetworkLostMessage : () -> String {
    override fun invoke(): String = "[BasePointHomePresenter] -> NetworkCallback:: networkLost"
}
