/*
 * Turns each request result from the validation flow into a new CoinState on the shared
 * FloatingButtonState. A successful result triggers a coin fetch, and the fetched cash, color and
 * icon become Success. A PointHomeError thrown by that fetch, or a failed result, becomes Error,
 * and each outcome is logged.
 */
package com.zenrovel.pointhome.statehelper

import com.zenrovel.pointhome.core.utils.LogTracer
import com.zenrovel.pointhome.core.utils.error.PointHomeError
import com.zenrovel.pointhome.core.utils.error.PointHomeErrorUnit
import com.zenrovel.pointhome.core.utils.toBooleanValue
import com.zenrovel.pointhome.network.entity.ButtonFunctions
import com.zenrovel.pointhome.repository.settings.PointHomeServiceData
import kotlinx.coroutines.flow.FlowCollector
import org.json.JSONObject

internal class CoinStateCollector(
    private val serviceData: PointHomeServiceData,
    private val state : FloatingButtonState
) : FlowCollector<PointHomeDataValidate.RequestResult> {
    override suspend fun emit(value: PointHomeDataValidate.RequestResult) {
        handleResult(value)
    }

    suspend fun handleResult(result: PointHomeDataValidate.RequestResult) {
        if (result.isSuccess) {
            try {
                // The login JSON is parsed only when channeling is on, because && short-circuits.
                // A missing needAgreement key counts as false, and a null appSettingData also
                // falls through to getCoin.
                val coin = if (serviceData.appSettingData?.isChanneling == true &&
                    JSONObject(serviceData.loginRaw).toBooleanValue("needAgreement", false)
                ) {
                    LogTracer.d { ChannelingCoinLog() }
                    ButtonFunctions.getCoinWithChanneling(serviceData)
                } else {
                    LogTracer.d { CoinRequestLog() }
                    ButtonFunctions.getCoin(serviceData)
                }
                state._coinState.value = FloatingButtonState.CoinState.Success(
                    coinValue = coin.cash, colorRes = coin.colorRes, iconRes = coin.iconRes
                )
                LogTracer.d { CoinSuccessLog(coin)() }
            } catch (e: PointHomeError) {
                state._coinState.value = FloatingButtonState.CoinState.Error(error = e)

                LogTracer.e { CoinSuccessErrorLog(e)() }
            }
        } else {
            // A failed result with a null error still becomes Error, using a generic EXCEPTION
            // error, so an Error state always carries a non-null error.
            state._coinState.value = result.error?.let {
                FloatingButtonState.CoinState.Error(it)
            } ?: FloatingButtonState.CoinState.Error(
                error = PointHomeError.of(PointHomeErrorUnit.EXCEPTION))
            LogTracer.e { CoinFailureLog(result)() }
        }
    }
}
