/*
 * Asks for contacts-read permission on the dialog's positive button; the negative button does
 * nothing.
 */
package com.melvotor.adapter.driving

import android.Manifest
import androidx.core.app.ActivityCompat
import android.view.View
import tws.air.component.OnSelectListener
import unnamed.GroupPermissionRunnable

internal class GroupPermissionListener(private val activity: GroupPermissionRunnable) : OnSelectListener {
    override fun onNegativeClick(v: View) {

    }

    override fun onPositiveClick(v: View) {
        // The result returns to the activity's permission callback with request code 988.
        ActivityCompat.requestPermissions(activity.activity, arrayOf(Manifest.permission.READ_CONTACTS), 988)
    }
}
