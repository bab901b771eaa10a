/*
 * Builds the error message for a failed request result, including that result's error field.
 */
package com.zenrovel.pointhome.statehelper

internal class CoinFailureLog(private val result: PointHomeDataValidate.RequestResult) : () -> String {
    override fun invoke(): String = "[FloatingButtonState] CoinState set to Error due to failure result: ${result.error}"
}
