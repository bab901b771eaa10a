package unnamed

import android.location.Location
import com.google.android.gms.tasks.OnSuccessListener
import com.melvotor.adapter.location.NetworkLocationMgr

/**
 * The fused provider's cached last location, taken as the first fix only when no update has
 * arrived yet.
 */
class LastLocationListener(private val manager: NetworkLocationMgr) : OnSuccessListener<Location> {
    override fun onSuccess(location: Location?) {
        if (location != null && manager.lastLocation == null) {
            manager.lastLocation = location
            manager.waitingForFirstFix = false
        }
    }
}
