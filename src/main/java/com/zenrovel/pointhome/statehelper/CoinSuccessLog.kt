/*
 * Builds the debug message reporting the cash value stored when the coin state becomes Success.
 */
package com.zenrovel.pointhome.statehelper

import com.zenrovel.pointhome.network.response.ResAbleCoin

internal class CoinSuccessLog(private val coin: ResAbleCoin) : () -> String {
    override fun invoke(): String = "[FloatingButtonState] CoinState set to Success with value ${coin.cash}"
}
