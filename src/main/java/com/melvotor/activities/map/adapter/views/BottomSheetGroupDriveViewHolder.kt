/*
 * Holds the views of one group-drive row in the bottom sheet. The drive icon, rank icon, name text
 * and distance text are each found by id in the given layout once, when the holder is built.
 * Binding code can then set them directly without searching the layout again.
 */
package com.melvotor.activities.map.adapter.views

import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import air.component.NaviTextView
import com.pritabex.melvotor.R

class BottomSheetGroupDriveViewHolder(view: ConstraintLayout): BaseRouteViewHolder2(view) {
    var driveIcon: ImageView =
        view.findViewById(R.id.iv_bottom_sheet_group_drive_icon)
    var driveRankIcon: ImageView =
        view.findViewById(R.id.iv_bottom_sheet_group_drive_rank)
    var driveNameText: NaviTextView =
        view.findViewById(R.id.tv_bottom_sheet_group_drive_name)
    var driveDistText: NaviTextView =
        view.findViewById(R.id.tv_bottom_sheet_group_drive_dist)
}
