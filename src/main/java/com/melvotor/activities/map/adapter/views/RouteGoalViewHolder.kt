/*
 * Groups the views of a route's destination summary. The goal symbol and name, the time, distance
 * and fee values, and the units or symbol for each are found by id in the given layout once, at
 * construction.
 */
package com.melvotor.activities.map.adapter.views

import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import air.component.NaviTextView
import com.pritabex.melvotor.R

/**
 * Extends no base class. It only keeps the layout and its looked-up children, so it can wrap any
 * layout that has these ids.
 */
class RouteGoalViewHolder(view: ConstraintLayout) {
    /**
     * Keeps the root layout so callers can act on the whole goal row at once.
     */
    val container: ConstraintLayout = view
    val goalSymbol: ImageView =
        view.findViewById(R.id.iv_route_detail_item_goal_symbol)
    val goalNameText: NaviTextView =
        view.findViewById(R.id.tv_route_detail_item_goal_name)
    val goalTimeText: NaviTextView =
        view.findViewById(R.id.tv_route_detail_item_goal_time)
    val goalTimeUnitText: NaviTextView =
        view.findViewById(R.id.tv_route_detail_item_goal_time_unit)
    val goalDistText: NaviTextView =
        view.findViewById(R.id.tv_route_detail_item_goal_dist)
    val goalDistUnitText: NaviTextView =
        view.findViewById(R.id.tv_route_detail_item_goal_dist_unit)
    val goalFeeText: NaviTextView =
        view.findViewById(R.id.tv_route_detail_item_goal_fee)
    val goalFeeSymbol: ImageView =
        view.findViewById(R.id.iv_route_detail_item_goal_fee_symbol)
}
