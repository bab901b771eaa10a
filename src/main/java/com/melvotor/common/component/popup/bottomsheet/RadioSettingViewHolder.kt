/*
 * Holds the main name, sub name and radio image views of one radio setting row, looked up once at
 * construction.
 */
package com.melvotor.common.component.popup.bottomsheet

import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import air.component.NaviTextView
import com.pritabex.melvotor.R

class RadioSettingViewHolder(view: ConstraintLayout) : BottomSheetViewHolder(view) {
    var mainNameView: NaviTextView = view.findViewById(R.id.tv_setting_main_name)
    var subNameView: NaviTextView = view.findViewById(R.id.tv_setting_sub_name)
    var radioView: ImageView = view.findViewById(R.id.iv_setting_radio)
}
