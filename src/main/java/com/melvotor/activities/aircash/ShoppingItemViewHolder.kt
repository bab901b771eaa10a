/*
 * Holds one shopping row's views, looked up once by id when the holder is created so binding does
 * not search the layout again. Each id must exist in the inflated layout, because a missing view
 * cannot be assigned to these non-null properties.
 */
package com.melvotor.activities.aircash

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.pritabex.melvotor.R
import air.component.NaviTextView

class ShoppingItemViewHolder(view: ConstraintLayout) : CashBaseViewHolder(view) {
    var saleBadge: ImageView = view.findViewById(R.id.iv_image_sale)
    var thumbnail: ImageView = view.findViewById(R.id.iv_item_thumbnail)
    var brand: NaviTextView = view.findViewById(R.id.tv_item_brand)
    var name: NaviTextView = view.findViewById(R.id.tv_item_name)
    var price: NaviTextView = view.findViewById(R.id.tv_item_price)
    var divider: View = view.findViewById(R.id.vDivider)
    var beforeSalePrice: NaviTextView = view.findViewById(R.id.tv_item_before_sale_price)
}
