/*
 * Shows the stamp popup. showPopup converts the current location with toLatLng, requests the
 * nearby stamp, and on a successful reply shows one of two dialog types on the main thread. Each
 * dialog's button listener logs analytics and calls back into openLink.
 */
package com.melvotor.adapter.orda

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.melvotor.FBLog.AnalyticsLogger
import com.melvotor.adapter.location.LocationManager2
import com.melvotor.utils.ContextUtils
import com.melvotor.utils.CrashlyticsLogger
import com.melvotor.utils.PreferenceManager2
import com.elrivan.carapp.toLatLng
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import air.component.CustomOrdaStampDlg

class OrdaManager {

    /**
     * Exceptions from startActivity, such as no app handling the link, are sent to Crashlytics
     * instead of propagating.
     */
    fun openLink(linkUrl: String, activity: Activity) {
        val intent = try {
            Intent(Intent.ACTION_VIEW, Uri.parse(linkUrl))
        } catch (e: Exception) { null }
        try {
            activity.startActivity(intent)
        } catch (e: Exception) {
            CrashlyticsLogger.logException(e)
        }
    }

    // Looks up the stamp near the current position and shows the matching popup, remembering the day it was shown
    fun showPopup(activity: Activity, showDay: Int) {
        if (ContextUtils.isContextFinished(activity))
            return

        val location = LocationManager2.getInstance().getCurrentLocation(2)
        // The pair's first and second values become the request's x and y strings.
        val pairLoc = toLatLng(location.x, location.y)
        val x = pairLoc.first
        val y = pairLoc.second

        NearbyStampLoader().requestNearbyStamps(x.toString(), y.toString()) { resCode, info, errMsg ->
            CoroutineScope(Dispatchers.Main).launch {
                if (ContextUtils.isContextFinished(activity))
                    return@launch
                if (resCode == 0 && info != null) {
                    // A non-null stamp selects EXIST_STAMP. Otherwise NO_STAMP is used, each with
                    // its own shown event and click listener.
                    if (info.stamp != null) {
                        val dialog = CustomOrdaStampDlg(activity, CustomOrdaStampDlg.StampType.EXIST_STAMP, info)
                            .setOnBottomClickListener(ExistStampClickListener(this@OrdaManager, info, activity))
                        dialog.show()
                        AnalyticsLogger.getTracker().logExistStampShown()
                    } else {
                        val dialog = CustomOrdaStampDlg(activity, CustomOrdaStampDlg.StampType.NO_STAMP, info)
                            .setOnBottomClickListener(NoStampClickListener(this@OrdaManager, info, activity))
                        dialog.show()
                        AnalyticsLogger.getTracker().logNoStampShown()
                    }

                    // Written only after a dialog was shown, so a failed request leaves the stored
                    // show day unchanged.
                    PreferenceManager2.getInstance().putInt2("KeyOrdaPopupShowDay", showDay)
                }
            }
        }
    }
}
