/*
 * Holds the icon, name, sub-icon and sub-name views of one icon setting row, looked up once so
 * binding needs no further searches.
 */
package com.melvotor.common.component.popup.bottomsheet

import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import air.component.NaviTextView
import com.pritabex.melvotor.R

class IconSettingViewHolder(view: ConstraintLayout) : BottomSheetViewHolder(view) {
    /**
     * The row layout must contain all four ids, since each lookup is stored in a non-null
     * property.
     */
    var iconView: ImageView = view.findViewById(R.id.iv_setting_icon)
    var nameView: NaviTextView = view.findViewById(R.id.tv_setting_name)
    var subIconView: ImageView = view.findViewById(R.id.iv_setting_sub_icon)
    var subNameView: NaviTextView = view.findViewById(R.id.iv_setting_sub_name)
}
