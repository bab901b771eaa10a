/*
 * Handles each validation result for a dashboard open, either starting the slider's service setup
 * or reporting an open failure to the slider's listener. On success it reads the pointhome entry
 * from the slider's app setting data, starts setup with it through the presenter, marks the SDK
 * caller as native and sets the sheet shape from the open rate.
 */
package com.zenrovel.pointhome.builder

import com.zenrovel.pointhome.PointHomeSDK
import com.zenrovel.pointhome.core.utils.LogTracer
import com.zenrovel.pointhome.core.utils.error.PointHomeError
import com.zenrovel.pointhome.core.utils.error.PointHomeErrorUnit
import com.zenrovel.pointhome.statehelper.PointHomeDataValidate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class RequestResultCollector(
    private val slider: PointHomeSlider,
    private val scope: CoroutineScope
) : FlowCollector<PointHomeDataValidate.RequestResult> {

    override suspend fun emit(value: PointHomeDataValidate.RequestResult) {
        when {
            value.isSuccess -> {
                val pointHome = slider.serviceData.appSettingData?.openPage?.pointhome
                if (pointHome != null) {
                    LogTracer.d { ServiceSetupStartLog(pointHome, "dashboardOpen")() }
                    slider.pointHomePresenter.startServiceSetup(pointHome)
                    PointHomeSDK.caller = PointHomeSDK.CallResource.NATIVE
                    // An open rate of DEFAULT passes false to updateSheetShapeState, and any other
                    // rate passes true.
                    if (slider.openRate == PointHomeSlider.SlideHeight.DEFAULT) {
                        slider.updateSheetShapeState(false)
                    } else {
                        slider.updateSheetShapeState(true)
                    }
                } else {
                    LogTracer.e { AppSettingNullLog() }
                    // A success without a pointhome entry reports openFail only when the result
                    // also carries an error; otherwise the listener hears nothing.
                    if (value.error != null) {
                        slider.dashboardStateListener?.openFail(PointHomeError.of(PointHomeErrorUnit.EXCEPTION))
                    }
                }
            }

            else -> {
                // A failed result with a null error is dropped silently; otherwise its own error
                // reaches the listener unchanged.
                value.error?.let {
                    slider.dashboardStateListener?.openFail(it)
                }
            }
        }
    }
}
