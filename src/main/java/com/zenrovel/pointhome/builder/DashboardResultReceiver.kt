/*
 * Relays result codes delivered through an Android ResultReceiver on the given handler to a
 * DashboardStateListener, reporting opens and closes as native calls and a failure as an exception
 * error. The listener is held only weakly, so this receiver does not keep it alive.
 */
package com.zenrovel.pointhome.builder

import android.os.Bundle
import android.os.Handler
import android.os.ResultReceiver
import com.zenrovel.pointhome.PointHomeSDK
import com.zenrovel.pointhome.core.utils.error.PointHomeError
import com.zenrovel.pointhome.core.utils.error.PointHomeErrorUnit
import java.lang.ref.WeakReference

internal class DashboardResultReceiver(
    handler: Handler,
    listener: DashboardStateListener?
) : ResultReceiver(handler) {
    /**
     * A null listener, or one already garbage collected, causes every later result to be dropped.
     */
    private val listenerRef = WeakReference(listener)

    override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
        val listener = listenerRef.get() ?: return
        // Any code other than 100, 101 or 102 is ignored, and resultData is never read.
        when (resultCode) {
            100 -> listener.dashboardOpen(PointHomeSDK.CallResource.NATIVE)
            101 -> listener.dashboardClose(PointHomeSDK.CallResource.NATIVE)
            102 -> listener.openFail(PointHomeError.of(PointHomeErrorUnit.EXCEPTION))
        }
    }
}
