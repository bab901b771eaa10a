/*
 * On click, finishes the route activity only if the listener was built with refresh true;
 * otherwise the click does nothing.
 */
package com.melvotor.activities.route

import android.view.View
import air.component.ClickCallback

class RefreshOnClickListener(private val refresh: Boolean, private val activity: TWRouteActivity) : ClickCallback {
    override fun onClick(v: View) {
        if (refresh) {
            TWRouteActivity.finishFrom(activity)
        }
    }
}
