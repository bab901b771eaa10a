/*
 * Builds the debug message logged when the coin is fetched through the channeling call.
 */
package com.zenrovel.pointhome.statehelper

internal object ChannelingCoinLog : () -> String {
    override fun invoke(): String = "[FloatingButtonState] Using getCoinWithChanneling"
}
