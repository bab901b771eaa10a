/*
 * Holds the child views of one road row in the route detail list, looked up once by id in the
 * given layout.
 */
package com.melvotor.activities.map.adapter.views

import androidx.constraintlayout.widget.ConstraintLayout
import android.widget.ImageView
import com.pritabex.melvotor.R
import air.component.NaviTextView

class TWRouteDetailItemHolderRoad(view: ConstraintLayout) : TWRouteDetailItemHolder(view) {

    /**
     * Each cast throws if the id is missing from the layout or is bound to a view of another type.
     */
    public var tvRoadNum: NaviTextView = view.findViewById(R.id.tv_route_detail_item_road_num) as NaviTextView
    public var ivRoadSymbol: ImageView = view.findViewById(R.id.iv_route_detail_item_road_symbol) as ImageView
    public var tvName: NaviTextView = view.findViewById(R.id.tv_route_detail_item_name) as NaviTextView
    public var tvDist: NaviTextView = view.findViewById(R.id.tv_route_detail_item_dist) as NaviTextView
    public var tvDistUnit: NaviTextView = view.findViewById(R.id.tv_route_detail_item_dist_unit) as NaviTextView
    /**
     * The distance icon is kept apart from the number and unit texts.
     */
    public var ivDistSymbol: ImageView = view.findViewById(R.id.iv_route_detail_item_dist_symbol) as ImageView
}
