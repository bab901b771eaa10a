/*
 * Holds the views of one route-detail step. The road number and symbol, the step name, and the
 * distance with its unit and symbol are each found by id in the row layout once, when the holder
 * is built.
 */
package com.melvotor.activities.map.adapter.views

import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import air.component.NaviTextView
import com.pritabex.melvotor.R

class RouteDetailViewHolder2(view: ConstraintLayout): RouteItemViewHolder(view) {
    var roadNumText: NaviTextView =
        view.findViewById(R.id.tv_route_detail_item_road_num)
    var roadSymbol: ImageView =
        view.findViewById(R.id.iv_route_detail_item_road_symbol)
    var nameText: NaviTextView =
        view.findViewById(R.id.tv_route_detail_item_name)
    var distText: NaviTextView =
        view.findViewById(R.id.tv_route_detail_item_dist)
    /**
     * The unit is a separate view from the distance number, so each can be set on its own.
     */
    var distUnitText: NaviTextView =
        view.findViewById(R.id.tv_route_detail_item_dist_unit)
    var distSymbol: ImageView =
        view.findViewById(R.id.iv_route_detail_item_dist_symbol)
}
