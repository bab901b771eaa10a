package unnamed

import com.melvotor.adapter.driving.DrivingRC
import com.melvotor.adapter.driving.MakeGroupDriveReceiver
import com.melvotor.adapter.route.RouteCore

/**
 * UI-thread part of a made group drive: the group route is applied, saved and shown.
 */
class MakeGroupDriveSuccessRunnable(private val receiver: MakeGroupDriveReceiver, private val data: RouteCore) : Runnable {
    override fun run() {
        DrivingRC.GroupRouteCallback.applyGroupRoute(receiver.driving, data, receiver.activity)
    }
}
