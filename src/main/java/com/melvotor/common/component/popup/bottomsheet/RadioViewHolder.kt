/*
 * Holds the icon, title and radio views of a single-line radio row. They are looked up once at
 * construction, so binding does not search the layout again.
 */
package com.melvotor.common.component.popup.bottomsheet

import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import air.component.NaviTextView

import com.pritabex.melvotor.R

class RadioViewHolder(
    view: ConstraintLayout) : BottomSheetViewHolder(view) {
    var iconView: ImageView = view.findViewById(R.id.iv_setting_icon)
    var titleView: NaviTextView = view.findViewById(R.id.tv_setting_name)
    var radioView: ImageView = view.findViewById(R.id.iv_setting_radio)
}
