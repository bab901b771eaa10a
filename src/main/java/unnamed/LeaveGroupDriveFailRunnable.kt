/*
 * Shows the leave-group error as a long toast whose text groupDriveErrorText builds from the error
 * code and message.
 */
package unnamed

import android.widget.Toast
import com.melvotor.adapter.driving.LeaveGroupDriveReceiver
import com.melvotor.adapter.route.RouteErrorCode

/**
 * UI-thread part of a failed leave-group request.
 */
class LeaveGroupDriveFailRunnable(private val receiver: LeaveGroupDriveReceiver, private val errCode: RouteErrorCode, private val msg: String) : Runnable {
    override fun run() {
        // When the receiver no longer has an activity, nothing is shown.
        val activity = receiver.activity ?: return
        Toast.makeText(activity, groupDriveErrorText(errCode, msg), Toast.LENGTH_LONG).show()
    }
}
