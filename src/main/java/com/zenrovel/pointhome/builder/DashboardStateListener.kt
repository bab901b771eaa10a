package com.zenrovel.pointhome.builder

import com.zenrovel.pointhome.PointHomeSDK
import com.zenrovel.pointhome.core.utils.error.PointHomeError

/**
 * What the host app hears about the point-home dashboard: opened or closed from a call resource,
 * or failed to open.
 */
interface DashboardStateListener {
    fun dashboardOpen(callResource: PointHomeSDK.CallResource)

    fun dashboardClose(callResource: PointHomeSDK.CallResource)

    fun openFail(error: PointHomeError)
}
