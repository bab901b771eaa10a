/*
 * Builds the debug message logged when the coin is fetched through the plain getCoin call.
 */
package com.zenrovel.pointhome.statehelper

internal object CoinRequestLog : () -> String {
    override fun invoke(): String = "[FloatingButtonState] Using getCoin"
}
