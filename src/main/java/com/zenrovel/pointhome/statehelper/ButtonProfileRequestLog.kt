/*
 * Builds the debug message logged when a button profile request starts.
 */
package com.zenrovel.pointhome.statehelper

internal object ButtonProfileRequestLog : () -> String {
    override fun invoke(): String = "[FloatingButtonState] buttonProfileRequest called"
}
