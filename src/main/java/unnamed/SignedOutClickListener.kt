/*
 * Click handler for the signed-out state of the older mile card holder, sending the same
 * social-login event as the V2 card.
 */
package unnamed

import android.view.View
import com.melvotor.activities.map.adapter.views.mainlayer.MainLayerAction
import com.melvotor.activities.map.adapter.views.mainlayer.MileSummaryCardViewHolder

/**
 * Signed-out mile card: asks for social login.
 */
class SignedOutClickListener(private val holder: MileSummaryCardViewHolder) : View.OnClickListener {
    override fun onClick(v: View) {
        // If the holder's listener is null the ?. call skips and nothing happens; null is passed
        // as the event payload.
        holder.listener?.onMainLayerEvent(MainLayerAction.SNS_LOGIN, null)
    }
}
