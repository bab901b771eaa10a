/*
 * Holds one group member row, looking up each child view by id once in the constructor so binding
 * code reuses them.
 */
package com.melvotor.activities.map.adapter.views

import androidx.constraintlayout.widget.ConstraintLayout
import android.view.View
import android.widget.ImageView
import com.pritabex.melvotor.R
import air.component.NaviTextView

/**
 * @param view It set up constraint layout
 * @see TWGroupDetailHolder for base class
 */
class TWGroupDetailItemHolder(view: ConstraintLayout): TWGroupDetailHolder(view){
    /**
     * If the layout lacks one of these ids, the null lookup result fails the non-null property
     * type and construction throws.
     */
    val ivProfile: ImageView = view.findViewById(R.id.iv_group_detail_item_profile)
    val tvName: NaviTextView = view.findViewById(R.id.tv_group_detail_item_name)
    val tvAdmin: NaviTextView = view.findViewById(R.id.tv_group_detail_item_admin)
    val tvUpdate: NaviTextView = view.findViewById(R.id.tv_group_detail_item_update)
    val tvDist: NaviTextView = view.findViewById(R.id.tv_group_detail_item_dist)
    val ivRank: ImageView = view.findViewById(R.id.iv_group_detail_item_rank)
    val viewDivider: View = view.findViewById(R.id.view_group_detail_item_divider)
    /**
     * Nullable, so null means not yet decided, apart from true or false.
     */
    var isMe: Boolean? = null
}
