/*
 * Handles a floating-button click. When the layout's service data holds a pointhome page value, it
 * starts service setup on the slider with that value, keeps the sheet in its non-full-screen
 * shape, expands the bottom sheet and records BUTTON as the caller. Otherwise it logs an error and
 * reports an EXCEPTION failure.
 */
package com.zenrovel.pointhome.builder

import com.zenrovel.pointhome.PointHomeSDK
import com.zenrovel.pointhome.button.FloatingButtonLayout
import com.zenrovel.pointhome.core.utils.LogTracer
import com.zenrovel.pointhome.core.utils.error.PointHomeError
import com.zenrovel.pointhome.core.utils.error.PointHomeErrorUnit
import com.google.android.material.bottomsheet.BottomSheetBehavior

class FloatingButtonClickCoroutine(
    private val layout: FloatingButtonLayout,
    private val slider: PointHomeSlider
) {
    fun run() {
        LogTracer.d { FloatingButtonClickedLog.invoke() }
        layout.serviceData.appSettingData?.openPage?.pointhome?.let {
            slider.pointHomePresenter.startServiceSetup(it)
            slider.updateSheetShapeState(false)
            slider.bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            PointHomeSDK.caller = PointHomeSDK.CallResource.BUTTON
        } ?: run {
            LogTracer.e { FloatingButtonAppSettingNullLog.invoke() }
            val error = PointHomeError.of(PointHomeErrorUnit.EXCEPTION)
            slider.dashboardStateListener?.openFail(error)
        }
    }
}
