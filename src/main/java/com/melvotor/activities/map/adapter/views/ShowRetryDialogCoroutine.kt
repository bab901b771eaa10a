package com.melvotor.activities.map.adapter.views

import air.component.ActionDialog

class ShowRetryDialogCoroutine(private val message: String, private val activity: TWDrivingRouteTotalActivity) {

    /**
     * Confirming and dismissing the dialog both restart the activity's auto-hide timer.
     */
    fun show() {
        ActionDialog(activity).setContents("%s".format(message))
            .setConfirmListener { activity.restartAutoHideTimer() }
            .setDismissListener { activity.restartAutoHideTimer() }
            .show()
    }
}
