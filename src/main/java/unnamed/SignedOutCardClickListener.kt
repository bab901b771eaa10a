/*
 * Click handler for the signed-out state of the V2 mile card that passes a social-login request to
 * the holder's main-layer listener.
 */
package unnamed

import android.view.View
import com.melvotor.activities.map.adapter.views.mainlayer.MainLayerAction
import com.melvotor.activities.map.adapter.views.mainlayer.MileSummaryCardViewHolderV2

/**
 * Signed-out mile card: asks for social login.
 */
class SignedOutCardClickListener(private val holder: MileSummaryCardViewHolderV2) : View.OnClickListener {
    override fun onClick(v: View) {
        // A holder without a listener makes the tap a no-op through ?.; the event carries null as
        // its extra data.
        holder.listener?.onMainLayerEvent(MainLayerAction.SNS_LOGIN, null)
    }
}
