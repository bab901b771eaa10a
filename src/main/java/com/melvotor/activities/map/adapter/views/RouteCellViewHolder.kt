/*
 * Holds the child views of one route list cell, each looked up by id once when the holder is
 * built, so binding code can set text and symbols without repeated lookups.
 */
package com.melvotor.activities.map.adapter.views

import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.pritabex.melvotor.R
import air.component.NaviTextView

/**
 * The root view must be a ConstraintLayout, and every id is resolved against it.
 */
class RouteCellViewHolder(view: ConstraintLayout) : RecyclerView.ViewHolder(view) {
    val highwayCellName: NaviTextView = view.findViewById(R.id.tv_highway_cell_name)
    val highwayCellDist: NaviTextView = view.findViewById(R.id.tv_highway_cell_dist)
    val cellSymbol: ImageView = view.findViewById(R.id.iv_cell_symbol)
    val restCellSymbol: ImageView = view.findViewById(R.id.iv_cell_rest_symbol)
    // 다음 휴게소 까지
    val restNextLayout: ConstraintLayout = view.findViewById(R.id.cl_rest_next)
    val restCellDist: NaviTextView = view.findViewById(R.id.tv_rest_cell_dist)
}
