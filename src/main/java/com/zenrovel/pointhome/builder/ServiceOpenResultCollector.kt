/*
 * Collects request results from a flow and turns each one into a dashboard open attempt on the
 * slider. On success it parses the raw openPage JSON and reads the value under the given key. A
 * non-empty value starts service setup, marks the caller as NATIVE and applies the full-screen
 * flag. Failures go to the slider's dashboardStateListener.
 */
package com.zenrovel.pointhome.builder

import com.zenrovel.pointhome.PointHomeSDK
import com.zenrovel.pointhome.core.utils.LogTracer
import com.zenrovel.pointhome.core.utils.error.PointHomeError
import com.zenrovel.pointhome.core.utils.error.PointHomeErrorUnit
import com.zenrovel.pointhome.core.utils.toStringValue
import com.zenrovel.pointhome.statehelper.PointHomeDataValidate

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

import org.json.JSONObject

class ServiceOpenResultCollector(
    private val slider: PointHomeSlider,
    private val scope: CoroutineScope,
    private val key: String,
    private val isFullScreen: Boolean,
) : FlowCollector<PointHomeDataValidate.RequestResult> {
    override suspend fun emit(value: PointHomeDataValidate.RequestResult) {
        handleResult(value)
    }
    suspend fun handleResult(result: PointHomeDataValidate.RequestResult) {
        if (result.isSuccess) {
            slider.serviceData.appSettingData?.openPage?.raw?.let {
                // If raw is not valid JSON, the JSONObject constructor throws a JSONException,
                // which propagates out of emit.
                JSONObject(it).toStringValue(key, "").let { keyData ->
                    if (keyData.isNotEmpty()) {
                        LogTracer.d { ServiceSetupStartLog(keyData).invoke() }
                        slider.pointHomePresenter.startServiceSetup(keyData)
                        PointHomeSDK.caller = PointHomeSDK.CallResource.NATIVE
                        slider.updateSheetShapeState(isFullScreen)
                        // Returning here skips the fallback error logging below.
                        return
                    } else {
                        // Without a listener an empty key falls through to the fallback below
                        slider.dashboardStateListener?.let { listener ->
                            listener.openFail(PointHomeError.of(PointHomeErrorUnit.INVALID_PARAM))
                            return
                        }
                    }
                }
            }
            // Reached when raw is null, or when the value is empty and no listener is set.
            LogTracer.e { AppSettingNullLog.invoke() }
            // A successful result reports openFail only if it also carries an error, and then as
            // EXCEPTION rather than as that error.
            result.error?.let {
                val error = PointHomeError.of(PointHomeErrorUnit.EXCEPTION)
                slider.dashboardStateListener?.openFail(error)
            }
        } else {
            result.error?.let { slider.dashboardStateListener?.openFail(it) }
        }
    }
}
