package unnamed

import android.view.View
import com.melvotor.activities.map.adapter.views.mainlayer.MainLayerAction
import com.melvotor.activities.map.adapter.views.mainlayer.MileSummaryCardViewHolderV2

/**
 * The total tab of the mile card: switches the figures only while the other tab is shown.
 */
class TotalDateTypeClickListener(
    private val holder: MileSummaryCardViewHolderV2,
    private val dateType: MileSummaryCardViewHolderV2.MileDateType
) : View.OnClickListener {
    override fun onClick(v: View) {
        if (dateType == MileSummaryCardViewHolderV2.MileDateType.WEEK) {
            holder.listener?.onMainLayerEvent(MainLayerAction.CHANGE_MILE_DATE_TYPE, null)
        }
    }
}
