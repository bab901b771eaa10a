package com.melvotor.activities.map.adapter.views

import androidx.constraintlayout.widget.ConstraintLayout
import com.pritabex.melvotor.R
import air.component.NaviTextView

/**
 * @param view It set up constraint layout
 * @see TWGroupDetailHolder for base class
 */
class TWGroupDetailItemGoalHolder(view: ConstraintLayout) : TWGroupDetailHolder(view) {
    /**
     * Looked up once at construction; a layout without this id fails the non-null type.
     */
    val tvName: NaviTextView = view.findViewById(R.id.tv_group_detail_item_goal_name)
}
