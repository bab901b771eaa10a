/*
 * Holds the views of one road row in the bottom sheet. The road symbol, type, name and distance
 * are found by id in the row layout once, when the holder is built. A divider view is kept beside
 * them, so binding code can change it along with the row's content.
 */
package com.melvotor.activities.map.adapter.views

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import air.component.NaviTextView
import com.pritabex.melvotor.R

class BottomSheetRoadViewHolder(view: ConstraintLayout): BaseRouteViewHolder2(view) {
    /**
     * Each field is a var, so it can be reassigned after construction; the shown code assigns it
     * only here.
     */
    var roadSymbol: ImageView =
        view.findViewById(R.id.iv_bottom_sheet_road_symbol)
    var roadTypeText: NaviTextView =
        view.findViewById(R.id.tv_bottom_sheet_road_type)
    var roadNameText: NaviTextView =
        view.findViewById(R.id.tv_bottom_sheet_road_name)
    var distText: NaviTextView =
        view.findViewById(R.id.tv_bottom_sheet_road_dist)
    var divider: View =
        view.findViewById(R.id.v_divider)
}
