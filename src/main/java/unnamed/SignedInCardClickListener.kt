package unnamed

import android.view.View
import com.melvotor.activities.map.adapter.views.mainlayer.MainLayerAction
import com.melvotor.activities.map.adapter.views.mainlayer.MileSummaryCardViewHolderV2

/**
 * Signed-in mile card: switches between the week and total figures.
 */
class SignedInCardClickListener(private val holder: MileSummaryCardViewHolderV2) : View.OnClickListener {
    override fun onClick(v: View) {
        holder.listener?.onMainLayerEvent(MainLayerAction.CHANGE_MILE_DATE_TYPE, null)
    }
}
