/*
 * Looks up, once per holder, the views that the adapter restyles and fills for a route row. The
 * lookups run when the holder is built, so the inflated layout must contain every one of these
 * ids, or assigning null to these non-null properties throws. The adapter only reads these
 * references and never replaces them.
 */
package com.melvotor.adapter

import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.melvotor.activities.route.TWRouteItemView
import com.pritabex.melvotor.R
import air.component.NaviTextView

class RouteInfoViewHolder(view: ConstraintLayout) : RouteViewHolder(view) {
    var routeItemView: TWRouteItemView = view.findViewById(R.id.tw_route_info_view)
    var routeInfoLayout: ConstraintLayout = view.findViewById(R.id.cl_route_item_route_info)
    var optNameText: NaviTextView = view.findViewById(R.id.tv_route_item_opt_other_name)
    var timeText: NaviTextView = view.findViewById(R.id.tv_route_item_view_time)
    var arrivalTimeText: NaviTextView = view.findViewById(R.id.tv_route_item_view_arrival_time)
    var distText: NaviTextView = view.findViewById(R.id.tv_route_item_view_dist)
    var feeText: NaviTextView = view.findViewById(R.id.tv_route_item_view_fee)
    var distIcon: ImageView = view.findViewById(R.id.iv_route_item_view_dist)
    var feeIcon: ImageView = view.findViewById(R.id.iv_route_item_view_fee)
}
