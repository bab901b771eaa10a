package unnamed

import air.component.ActionDialog
import air.component.ClickCallback
import android.view.View
import com.melvotor.adapter.driving.CheckGroupDivingUpdateReceiver

/**
 * UI-thread part of a group update the server refused (room full or gone): the message is shown
 * with a single confirm button that only closes it.
 */
class GroupRoomFailRunnable(private val receiver: CheckGroupDivingUpdateReceiver, private val message: String) : Runnable {
    override fun run() {
        val activity = receiver.activity ?: return
        ActionDialog(activity).setContents(message).setConfirmListener(object : ClickCallback {
            override fun onClick(v: View) {
            }
        }).show()
    }
}
