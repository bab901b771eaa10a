/*
 * Singleton function that returns a fixed log line for a back key press.
 */
package com.zenrovel.pointhome.view.base

internal object BackKeyPressedMessage : () -> String {
    override fun invoke(): String = "[BasePointHomePresenter] Back key pressed - handling back press"
}
