package unnamed

import android.view.View
import com.melvotor.activities.map.adapter.views.mainlayer.MainLayerAction
import com.melvotor.activities.map.adapter.views.mainlayer.MileSummaryCardViewHolderV2

/**
 * The week tab of the mile card: switches the figures only while the other tab is shown.
 */
class WeekDateTypeClickListener(
    private val holder: MileSummaryCardViewHolderV2,
    private val dateType: MileSummaryCardViewHolderV2.MileDateType
) : View.OnClickListener {
    override fun onClick(v: View) {
        if (dateType == MileSummaryCardViewHolderV2.MileDateType.TOTAL) {
            holder.listener?.onMainLayerEvent(MainLayerAction.CHANGE_MILE_DATE_TYPE, null)
        }
    }
}
