/*
 * Holds one goal row of a route-detail list. It looks up the symbol, name, time, distance and fee
 * views once from the given ConstraintLayout and exposes them through getters, so callers fill the
 * row without repeated lookups. Each lookup uses a fixed ID. An absent ID or a view of a different
 * type makes construction throw.
 */
package com.melvotor.activities.map.adapter.views

import androidx.constraintlayout.widget.ConstraintLayout
import android.widget.ImageView

import com.pritabex.melvotor.R

import air.component.NaviTextView

class RouteDetailGoalHolder(private val rootView: ConstraintLayout) {
    /**
     * All lookups run during construction, so the layout must already be inflated into rootView.
     */
    private val goalSymbol: ImageView = rootView.findViewById(R.id.iv_route_detail_item_goal_symbol)
    private val goalName: NaviTextView = rootView.findViewById(R.id.tv_route_detail_item_goal_name)
    private val goalTime: NaviTextView = rootView.findViewById(R.id.tv_route_detail_item_goal_time)
    private val goalTimeUnit: NaviTextView = rootView.findViewById(R.id.tv_route_detail_item_goal_time_unit)
    private val goalDist: NaviTextView = rootView.findViewById(R.id.tv_route_detail_item_goal_dist)
    private val goalDistUnit: NaviTextView = rootView.findViewById(R.id.tv_route_detail_item_goal_dist_unit)
    private val goalFee: NaviTextView = rootView.findViewById(R.id.tv_route_detail_item_goal_fee)
    private val goalFeeSymbol: ImageView = rootView.findViewById(R.id.iv_route_detail_item_goal_fee_symbol)

    /**
     * Returns the same root layout passed in, not a copy.
     */
    fun getView(): ConstraintLayout = rootView

    /**
     * Each getter returns the cached view. Setting text and images is left to the caller.
     */
    fun getIvSymbol() = goalSymbol
    fun getTvName() = goalName
    fun getTvTime() = goalTime
    fun getTvTimeUnit() = goalTimeUnit
    fun getTvDist() = goalDist
    fun getTvDistUnit() = goalDistUnit
    fun getTvFee() = goalFee
    fun getIvFee() = goalFeeSymbol
}
