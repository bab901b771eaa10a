package com.melvotor.activities.map.adapter.views

import androidx.constraintlayout.widget.ConstraintLayout
import android.widget.ImageView
import com.pritabex.melvotor.R
import air.component.NaviTextView

/**
 * @param view It set up constraint layout
 * @see TWRouteDetailItemHolder for base class
 */
class TWRouteDetailItemHolderCur(view: ConstraintLayout) : TWRouteDetailItemHolder(view){
    /**
     * Resolved at construction; a layout lacking any id fails the non-null types.
     */
    val ivSymbol: ImageView = view.findViewById(R.id.iv_route_detail_item_cur_symbol)
    /**
     * Unlike ivSymbol, tvAddr and tvRoad are var and can be reassigned.
     */
    var tvAddr: NaviTextView = view.findViewById(R.id.tv_route_detail_item_cur_admin)
    var tvRoad: NaviTextView = view.findViewById(R.id.tv_route_detail_item_cur_road)
}
