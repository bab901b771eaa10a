/*
 * Holds a row's title view, found by the same id RadioViewHolder uses for its title.
 */
package com.melvotor.common.component.popup.bottomsheet

import androidx.constraintlayout.widget.ConstraintLayout

import air.component.NaviTextView

import com.pritabex.melvotor.R

class TitleViewHolder(
    view: ConstraintLayout) : BottomSheetViewHolder(view) {
    var titleView: NaviTextView = view.findViewById(R.id.tv_setting_name)
}
