/*
 * Singleton function that returns a fixed log line for a registerBackPress call.
 */
package com.zenrovel.pointhome.view.base

internal object RegisterBackPressMessage : () -> String {
    override fun invoke(): String = "[BasePointHomePresenter] registerBackPress called"
}
