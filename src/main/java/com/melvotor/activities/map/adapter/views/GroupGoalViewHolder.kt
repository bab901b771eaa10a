/*
 * Holds the goal-name text view of a group detail row, looked up once when the holder is created.
 */
package com.melvotor.activities.map.adapter.views

import androidx.constraintlayout.widget.ConstraintLayout
import air.component.NaviTextView
import com.pritabex.melvotor.R

class GroupGoalViewHolder(view: ConstraintLayout) : BaseRouteViewHolder(view = view) {

    val goalName: NaviTextView = view.findViewById(R.id.tv_group_detail_item_goal_name)

}
