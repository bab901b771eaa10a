/*
 * Caches the current symbol, admin and road views of a route detail row. Admin and road are var,
 * so those references can be reassigned after creation.
 */
package com.melvotor.activities.map.adapter.views

import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import air.component.NaviTextView
import com.pritabex.melvotor.R

class RouteDetailViewHolder(view: ConstraintLayout) : RouteItemViewHolder(view = view) {

    val curSymbol: ImageView = view.findViewById(R.id.iv_route_detail_item_cur_symbol)

    var curAdmin: NaviTextView = view.findViewById(R.id.tv_route_detail_item_cur_admin)

    var curRoad: NaviTextView = view.findViewById(R.id.tv_route_detail_item_cur_road)
}
