/*
 * Holds the title, address and distance text views of a recommendation row. They are looked up
 * once when the holder is created, so binding code can set them directly.
 */
package com.melvotor.activities.search.w3w

import android.view.View
import air.component.NaviTextView
import com.pritabex.melvotor.R

class W3wRecommendViewHolder(view: View) : W3wViewHolderBase(view) {

    var titleView: NaviTextView = view.findViewById(R.id.tv_w3w_recommend_title)

    var addressView: NaviTextView = view.findViewById(R.id.tv_w3w_recommend_address)

    var distView: NaviTextView = view.findViewById(R.id.tv_w3w_recommend_dist)
}
