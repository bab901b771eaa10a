package com.zenrovel.pointhome.statehelper

import com.zenrovel.pointhome.core.utils.error.PointHomeError

/**
 * Reports the caught exception, which is also the error stored in state.
 */
internal class CoinSuccessErrorLog(private val error: PointHomeError) : () -> String {
    override fun invoke(): String = "[FloatingButtonState] PointHomeError in Success block: ${error.message}"
}
