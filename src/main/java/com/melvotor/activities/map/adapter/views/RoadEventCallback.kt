/*
 * Handles the reply to a road event request for one route icon. An error is shown as a toast on
 * the main dispatcher. A non-empty success message is stored as the icon event's comment and then
 * shown in an ActionDialog. An empty success message changes nothing and shows nothing.
 */
package com.melvotor.activities.map.adapter.views

import android.text.TextUtils
import air.component.ActionDialog
import com.melvotor.adapter.roadevent.RoadEventListener
import com.pritabex.melvotor.R
import com.pritabex.melvotor.ToastUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RoadEventCallback(private val trackPoint: TWDrivingRouteTotalActivity.RouteTotalRtmIcon, private val activity: TWDrivingRouteTotalActivity): RoadEventListener{

    override fun onError(code: Int, message: String?) {
        CoroutineScope(Dispatchers.Main).launch {
            // The `!!` is reached only after isEmpty returned false, so message is non-null there.
            // A null or empty message falls back to the common server error string.
            if (!TextUtils.isEmpty(message)) {
                showToastMessage(activity, message!!)
            } else {
                showToastMessage(
                    activity,
                    activity.getString(R.string.common_agent_server_error)
                )
            }
        }
    }

    override fun onSuccess(message: String) {
        if (!TextUtils.isEmpty(message)) {
            // The comment is set on the calling thread before the dialog is built on the main
            // dispatcher.
            trackPoint.event.comment = message
            //required Main Thread?
            CoroutineScope(Dispatchers.Main).launch {
                showRetryDialog(message, activity)?.apply {
                    // Confirming and dismissing both restart the auto-hide timer.
                    setConfirmListener { activity.restartAutoHideTimer() }
                    setDismissListener { activity.restartAutoHideTimer() }
                    show()
                }
            }
        }
    }

    private fun showToastMessage(activity: TWDrivingRouteTotalActivity, message: String) {
        ToastUtil.makeToast(activity, message).show()
    }

    private fun showRetryDialog(message: String, activity: TWDrivingRouteTotalActivity) : ActionDialog {
        // Formatting with "%s" gives the message text unchanged as the dialog contents.
        val contents = "%s".format(message)
        return ActionDialog(activity).setContents(contents)
    }
}
