package com.melvotor.activities.map.adapter.views

import air.component.ActionDialog

class ShowRetryDialogCoroutine(private val message: String, private val activity: TWDrivingRouteTotalActivity) {

    /**
     * Confirming and dismissing the dialog both call retryRequest on the activity.
     */
    fun show() {
        ActionDialog(activity).setContents("%s".format(message))
            .setConfirmListener { activity.retryRequest() }
            .setDismissListener { activity.retryRequest() }
            .show()
    }
}
