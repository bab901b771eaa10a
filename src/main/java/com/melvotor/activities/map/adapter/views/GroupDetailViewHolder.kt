/*
 * Holds the views of one group-member row. The profile and rank images, the name, admin, update
 * and distance texts, and a divider are each found by id once, when the holder is built. It
 * extends BaseRouteViewHolder and also carries a nullable selection flag.
 */
package com.melvotor.activities.map.adapter.views

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import air.component.NaviTextView
import com.pritabex.melvotor.R

class GroupDetailViewHolder(view: ConstraintLayout): BaseRouteViewHolder(view) {
    /**
     * Has three states: null means it was never set, and true or false are the values set
     * afterwards.
     */
    var selected: Boolean? = null
    val profileImage: ImageView =
        view.findViewById(R.id.iv_group_detail_item_profile)
    val nameText: NaviTextView =
        view.findViewById(R.id.tv_group_detail_item_name)
    val adminText: NaviTextView =
        view.findViewById(R.id.tv_group_detail_item_admin)
    val updateText: NaviTextView =
        view.findViewById(R.id.tv_group_detail_item_update)
    val distText: NaviTextView =
        view.findViewById(R.id.tv_group_detail_item_dist)
    val rankImage: ImageView =
        view.findViewById(R.id.iv_group_detail_item_rank)
    val divider: View =
        view.findViewById(R.id.view_group_detail_item_divider)
}
