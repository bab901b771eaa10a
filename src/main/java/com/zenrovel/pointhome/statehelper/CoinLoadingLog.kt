/*
 * Builds the debug message logged when the coin state is reset to Loading.
 */
package com.zenrovel.pointhome.statehelper

internal object CoinLoadingLog : () -> String {
    override fun invoke(): String = "[FloatingButtonState] CoinState set to Loading"
}
