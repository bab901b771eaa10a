/*
 * Turns a dialog dismissal into a back press on the route activity.
 */
package com.melvotor.activities.route

import air.component.DialogDismissListener

class BackPressCallback(private val activity: TWRouteActivity) : DialogDismissListener {
    override fun onDismiss() {
        activity.onBackPressed()
    }
}
