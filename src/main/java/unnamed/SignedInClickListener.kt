package unnamed

import android.view.View
import com.melvotor.activities.map.adapter.views.mainlayer.MainLayerAction
import com.melvotor.activities.map.adapter.views.mainlayer.MileSummaryCardViewHolder

/**
 * Signed-in mile card: switches between the week and total figures.
 */
class SignedInClickListener(private val holder: MileSummaryCardViewHolder) : View.OnClickListener {
    override fun onClick(v: View) {
        holder.listener?.onMainLayerEvent(MainLayerAction.CHANGE_MILE_DATE_TYPE, null)
    }
}
